/*
 * Drives a search screen where the user picks one of five categories from a drop-down popup, types
 * a keyword and gets a results fragment for that category. The chosen category lives in
 * searchType, an index shared by keyArr, the popup items and the switch in changeShowFragment, so
 * all three must stay in step. Clicking the title opens the popup, and clicking an item updates
 * searchType and the title. Pressing the keyboard search key or the search button replaces the
 * content area with a new fragment built from the current type and text.
 */
package com.velsatia.zgxy.main;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.AskListFragment;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.mine.frag.MineAttentionFragment;
import com.velsatia.zgxy.mine.frag.MineNoteListFragment;
import com.velsatia.zgxy.study.StudyCourseListFragment;
import com.velsatia.zgxy.train.FTFTrainClassListFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

/**
 * @description: 搜索页面
 */
public class SearchAllActivity extends BaseActivity {

    @Bind(R.id.search_tv_cancel)
    TextView searchTvCancel;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_tv_title)
    TextView searchTvTitle;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.include_content_fl)
    FrameLayout includeContentFl;

    /**
     * Holds the most recently shown results fragment; each search overwrites it with a freshly
     * built one.
     */
    private Fragment mContentFragment;

    /**
     * Category labels loaded in initWidget; indices 0 to 4 are read, so the resource array needs
     * at least five entries.
     */
    private String[] keyArr;
    /**
     * Index of the selected category, 0 to 4, changed only by the popup item clicks; 0, the course
     * search, is the starting choice.
     */
    private int searchType = 0;
    private PopupWindow mGroupPopup;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_searchall;
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        keyArr = getResources().getStringArray(R.array.search_key_arr);
        searchTvTitle.setText(keyArr[0]);
        changeTitlePull(false);
        searchTvTitle.setOnClickListener(this);
        searchTvCancel.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        // Lets the keyboard's search action run the same search as the search button, after hiding
        // the keyboard.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Input that StrUtil reports as empty starts no search, and the current
                    // results stay on screen.
                    if (!StrUtil.isEmpty(v.getText().toString())) {
                        changeShowFragment(searchType, v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * 有图标的4边设置
     * @param up 按钮方向是否向上
     */
    private void changeTitlePull(boolean up){
        // Picks the arrow icon: down while the popup is closed, up while it is open.
        int up_drawableRes = R.drawable.main_turndown;
        if (up){
            //向上
            up_drawableRes = R.drawable.main_turnup;
        }
        DrawableUtil.setControlsDrawable(this, searchTvTitle, up_drawableRes,
            AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(14)),
            AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(8)),
            5, AutoUtils.getPercentWidthSize(AutoUtils.getPercentWidthSize(10)));
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv_cancel:
                finish();
                break;
            // The search button follows the same rule as the keyboard action and uses the type
            // selected at the time of the click.
            case R.id.search_tv:
                if (!StrUtil.isEmpty(searchEt.getText().toString())) {
                    changeShowFragment(searchType, searchEt.getText().toString());
                }
                break;
            // Flips the arrow up before opening; the popup's dismiss listener flips it back.
            case R.id.search_tv_title:
                changeTitlePull(true);
                showPopupWindow();
                break;
            // Each popup item sets the title label and searchType to the same index, so the title
            // always shows the category the next search will use. Picking a category does not
            // rerun the current search.
            case R.id.tv_popup_course:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[0]);
                searchType = 0;
                if (mGroupPopup != null && mGroupPopup.isShowing()) {
                    mGroupPopup.dismiss();
                }
                break;
            case R.id.tv_popup_question:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[1]);
                searchType = 1;
                if (mGroupPopup != null && mGroupPopup.isShowing()) {
                    mGroupPopup.dismiss();
                }
                break;
            case R.id.tv_popup_person:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[2]);
                searchType = 2;
                if (mGroupPopup != null && mGroupPopup.isShowing()) {
                    mGroupPopup.dismiss();
                }
                break;
            case R.id.tv_popup_train:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[3]);
                searchType = 3;
                if (mGroupPopup != null && mGroupPopup.isShowing()) {
                    mGroupPopup.dismiss();
                }
                break;
            case R.id.tv_popup_note:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[4]);
                searchType = 4;
                if (mGroupPopup != null && mGroupPopup.isShowing()) {
                    mGroupPopup.dismiss();
                }
                break;
        }
    }

    /**
     * Builds a new results fragment for the given category index and keyword, and swaps it into
     * include_content_fl. Example: type 1 with the text java yields an AskListFragment created
     * with ASK_TYPE_SEARCH and java, which replaces whatever the container showed before.
     */
    private void changeShowFragment(int searchType, String content) {
        switch (searchType) {
            case 0:
                //课程
                mContentFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, content, true);
                break;
            case 1:
                //问答
                mContentFragment = AskListFragment.newInstance("ASK_TYPE_SEARCH", content);
                break;
            case 2:
                //个人
                mContentFragment = MineAttentionFragment.newInstance(content, "STRANGE");
                break;
            case 3:
                //线下
                mContentFragment = FTFTrainClassListFragment.newInstance(content, 0);
                break;
            case 4:
                //笔记
                mContentFragment = MineNoteListFragment.newInstance(content);
                break;
        }
        if (mContentFragment != null) {
            // replace removes the fragments the container already held, so one result list is
            // attached there after each search.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            //FragmentTransaction 中，提供了两个方法用来增加、删除或替换 Fragment，
            //一是 add()  ，二是 replace()。  用 replace()的布局文件中一定要用<FrameLayout>
            fragmentTransaction.replace(R.id.include_content_fl, mContentFragment);
            //show隐藏的fragment
            fragmentTransaction.show(mContentFragment);
            fragmentTransaction.commit();
        }
    }

    private void showPopupWindow() {
        if (mGroupPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.main_pop_search, null);
            // The holder is not stored. It fills the item labels from keyArr and registers this
            // activity as each item's click listener; onWidgetClick holds the matching item cases.
            new ViewHolder(contentView, keyArr, this);
            mGroupPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mGroupPopup.setFocusable(true);
            // A non-null background, together with focusability, is what lets a touch outside the
            // popup or the back key dismiss it on older platform versions.
            mGroupPopup.setBackgroundDrawable(new BitmapDrawable());
            // Covers every way the popup closes, including outside touches, so the arrow always
            // returns to pointing down.
            mGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeTitlePull(false);
                }
            });
        }
        // The top edge of the visible display frame is taken as the status bar height, because
        // showAtLocation positions relative to the whole window.
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // Places the popup's top-left corner 12dp from the left edge and just under the search
        // bar, plus a scaled 20-unit gap. Example: a 50px status bar, a 120px bar and a gap scaled
        // to 30px give y = 200.
        mGroupPopup.showAtLocation(searchLl, Gravity.TOP | Gravity.LEFT, getResources().getDimensionPixelOffset(R.dimen.common_measure_12dp), statusBarHeight + searchLl.getHeight() + AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(20)));
    }

    /**
     * Binds the popup's five item views, labels them from keyArr in category order 0 to 4 and
     * attaches the shared click listener.
     */
    static class ViewHolder {
        @Bind(R.id.tv_popup_course)
        TextView tvPopupCourse;
        @Bind(R.id.tv_popup_question)
        TextView tvPopupQuestion;
        @Bind(R.id.tv_popup_person)
        TextView tvPopupPerson;
        @Bind(R.id.tv_popup_train)
        TextView tvPopupTrain;
        @Bind(R.id.tv_popup_note)
        TextView tvPopupNote;

        ViewHolder(View view, String[] keyArr, View.OnClickListener onClickListener) {
            ButterKnife.bind(this, view);
            tvPopupCourse.setText(keyArr[0]);
            tvPopupQuestion.setText(keyArr[1]);
            tvPopupPerson.setText(keyArr[2]);
            tvPopupTrain.setText(keyArr[3]);
            tvPopupNote.setText(keyArr[4]);
            tvPopupCourse.setOnClickListener(onClickListener);
            tvPopupQuestion.setOnClickListener(onClickListener);
            tvPopupPerson.setOnClickListener(onClickListener);
            tvPopupTrain.setOnClickListener(onClickListener);
            tvPopupNote.setOnClickListener(onClickListener);
        }
    }


}
