/*
 * Drives a single-category search screen whose category arrives in the launching Intent. The first
 * non-empty search builds the results fragment for that category and puts it in the content
 * container. Every search, including the first, then posts a MainSearchMsgEvent carrying the
 * keyword on the default EventBus. Later searches never rebuild the fragment; their keyword
 * travels only in the posted event.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.velsatia.zgxy.teacher.TeacherListFragment;
import com.velsatia.zgxy.train.FTFTrainClassListFragment;
import com.velsatia.zgxy.train.TrainClassListFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 搜索页面
 */
public class SearchModuleActivity extends BaseActivity {

    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Bind(R.id.topbar_tv_search)
    TextView topbarTvSearch;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.include_content_fl)
    FrameLayout includeContentFl;

    /**
     * Created once on the first search and kept for the life of the activity. Once it is non-null,
     * later searches only post the event.
     */
    private Fragment mContentFragment;

    /**
     * Category index 0 to 7, read from the Intent in initData. It is read only inside
     * changeShowFragment, so it may be set after the widgets.
     */
    private int searchType = 0;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_searchmodule;
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // Puts the search icon inside the keyword field, sized from 18dp and padded from 8dp
        // through AutoUtils scaling.
        DrawableUtil.setControlsDrawable(this, searchEt, R.drawable.main_search_gray,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)),
                3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));
        topbarTvLeft.setOnClickListener(this);
        topbarTvSearch.setOnClickListener(this);
        // The keyboard's search action hides the keyboard and then searches the same way as the
        // search button.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Input that StrUtil reports as empty starts nothing: no fragment is built and
                    // no event is posted.
                    if (!StrUtil.isEmpty(v.getText().toString())) {
                        changeShowFragment(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without the extra, the screen searches the default given by INTENT_SEARCH_STUDY.
        searchType = intent.getIntExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_STUDY);
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_tv_left:
                finish();
                break;
            case R.id.topbar_tv_search:
                if (!StrUtil.isEmpty(searchEt.getText().toString())) {
                    changeShowFragment(searchEt.getText().toString());
                }
                break;
        }
    }

    /**
     * 根据类型切换展示页面
     *
     * @param content 搜索内容
     */
    private void changeShowFragment(String content) {
        // The category switch runs only while no fragment exists. Example: searchType 6 with the
        // text math creates a TeacherListFragment on the first search; a second search for art
        // skips this block and only posts the event.
        if (mContentFragment == null) {
            switch (searchType) {
                case 0:
                    //课程
                    mContentFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, content, true)
                            .setSearch(true);
                    break;
                case 1:
                    //问答
                    mContentFragment = AskListFragment.newInstance("ASK_TYPE_SEARCH", content);
                    break;
                // Cases 2 and 5 both use MineAttentionFragment and differ only in the ALL versus
                // STRANGE list argument.
                case 2:
                    //个人
                    mContentFragment = MineAttentionFragment.newInstance(content, "ALL")
                            .setSearch(true);
                    break;
                case 3:
                    //线下
                    mContentFragment = FTFTrainClassListFragment.newInstance(content, 0);
                    break;
                case 4:
                    //笔记
                    mContentFragment = MineNoteListFragment.newInstance(content);
                    break;
                case 5:
                    //陌生人
                    mContentFragment = MineAttentionFragment.newInstance(content, "STRANGE")
                            .setSearch(true);
                    break;
                case 6:
                    //老师
                    mContentFragment = TeacherListFragment.newInstance(content);
                    break;
                case 7:
                    //培训班
                    mContentFragment = TrainClassListFragment.newInstance(false, content);
                    break;
            }
            // With a searchType outside 0 to 7 nothing is created or posted, and each later search
            // tries the switch again.
            if (mContentFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                //FragmentTransaction 中，提供了两个方法用来增加、删除或替换 Fragment，
                //一是 add()  ，二是 replace()。  用 replace()的布局文件中一定要用<FrameLayout>
                fragmentTransaction.replace(R.id.include_content_fl, mContentFragment);
                //show隐藏的fragment
                fragmentTransaction.show(mContentFragment);
                fragmentTransaction.commit();
            }
        }
        // The event is posted on the first search too, right after the commit, so each non-empty
        // search produces exactly one event.
        if (mContentFragment != null) {
            EventBus.getDefault().post(new MainSearchMsgEvent(content));
        }
    }
}
