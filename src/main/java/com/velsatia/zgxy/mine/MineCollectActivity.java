/*
 * Shows the user's collections under three tabs (course, question, note), each a TabTagFragment
 * subclass that gets the same tag list. initData loads the fragment tags from a string array and
 * requests the tag list. On a code-0 response it puts an "all" tag first and shows tab 0. Tab
 * clicks go through onWidgetClick to showFragment, which hides the previous tab's fragment and
 * shows or adds the new one under its tag, then the underline and selected state are moved.
 * mCheckedIndex, mCheckView and mCheckLine describe the current tab and are updated together on
 * each switch.
 */
package com.velsatia.zgxy.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.mine.frag.MineCollectAskFragment;
import com.velsatia.zgxy.mine.frag.MineCollectCourseFragment;
import com.velsatia.zgxy.mine.frag.MineCollectNoteFragment;
import com.velsatia.zgxy.mine.frag.TabTagFragment;
import com.velsatia.zgxy.model.api.TagApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.utils.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectActivity extends BaseActivity {
    public static final int RESULT_STATE_CODE = 210;

    @Bind(R.id.include_title_back)
    TextView mTvTitleBack;
    @Bind(R.id.mine_collect_course_tv)
    TextView mTvTitleCourse;
    @Bind(R.id.mine_collect_question_tv)
    TextView mTvTitleQuestion;
    @Bind(R.id.mine_collect_note_tv)
    TextView mTvTitleNote;
    @Bind(R.id.mine_collect_course_line)
    View mTvCourseLine;
    @Bind(R.id.mine_collect_question_line)
    View mTvQuestionLine;
    @Bind(R.id.mine_collect_note_line)
    View mTvNoteLine;
    @Bind(R.id.include_title_search_iv)
    ImageView mIvTitleSearch;

    /**
     * FragmentManager tags indexed by tab position, 0 course, 1 question, 2 note; showFragment
     * ignores any position at or past this array's length.
     */
    private String[] mFragmentTag;
    /**
     * The tab label and underline currently marked as selected; initData points both at the course
     * tab before any fragment is shown.
     */
    private View mCheckView;
    private View mCheckLine;

    /**
     * Position last passed to showFragment; starting at 0 means the first showFragment(0) has
     * nothing to hide.
     */
    private int mCheckedIndex = 0;

    /**
     * Passed by reference to all three tab fragments through addSiftList, and filled once when the
     * tag request succeeds.
     */
    private List<TagEntity> mTagList;
    private AppActionImpl mActionImpl;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Binding fills the @Bind fields, which initWidget dereferences, so it must have run
        // before the listeners are set.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        mTvTitleBack.setOnClickListener(this);

        mTvTitleCourse.setOnClickListener(this);
        mTvTitleQuestion.setOnClickListener(this);
        mTvTitleNote.setOnClickListener(this);

        mIvTitleSearch.setOnClickListener(this);

        // The back arrow is sized from the 10dp and 17dp dimens scaled to the screen height, with
        // a 5dp dimen scaled to the screen width passed as the last argument.
        int verMargin = (int) getResources().getDimension(R.dimen.common_measure_10dp);
        verMargin = AutoUtils.getPercentHeightSize(verMargin);
        int width = (int) getResources().getDimension(R.dimen.common_measure_17dp);
        width = AutoUtils.getPercentHeightSize(width);
        DrawableUtil.setControlsDrawable(this, mTvTitleBack, R.drawable.back, verMargin, width,
                3, AutoUtils.getPercentWidthSize((int)getResources().getDimension(R.dimen.common_measure_5dp)));
    }

    @Override
    public void initData() {
        mFragmentTag = getResources().getStringArray(R.array.mine_collect_rl);

        mActionImpl = new AppActionImpl(getApplicationContext());
        mTagList = new ArrayList<>();

        // The course tab starts as current, matching the showFragment(0) call made once tags
        // arrive.
        mCheckView = mTvTitleCourse;
        mCheckLine = mTvCourseLine;

        getTagListData();
    }

    /**
     * 查询标签
     */
    private void getTagListData() {
        mActionImpl.getTagList(new IApiCallbackListener<TagApiResponse>() {
            @Override
            public void onSuccess(TagApiResponse responseInfo) {

                // Only code 0 builds the tabs; any other code, or a failure callback, leaves the
                // content area without a fragment.
                if (responseInfo.getCode() == 0) {

                    List<TagEntity> tagList = responseInfo.getTagList();
                    if (tagList != null && tagList.size() > 0) {
                        mTagList.addAll(tagList);
                    }
                    // The "all" tag is inserted at index 0 after the server tags are appended, so
                    // it always comes first and the list has at least one entry even when the
                    // server sends none.
                    mTagList.add(0, new TagEntity(0, getString(R.string.mine_all)));

                    showFragment(0);

                    mTvTitleCourse.setSelected(true);
                }
            }

            @Override
            public void onFailure(String errorNo, String msg) {

            }
        });
    }

    private void showFragment(int position) {
        // A position with no tag entry is dropped before any transaction is started.
        if (position >= mFragmentTag.length) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment already registered under this tab's tag is reused, so switching back to a tab
        // keeps its earlier state.
        Fragment fragment = fragmentManager.findFragmentByTag(mFragmentTag[position]);
        if (fragment == null) {
            // Only positions 0 to 2 create a fragment; any other position leaves it null, so
            // nothing is added, yet the commit still runs and mCheckedIndex is still updated.
            switch (position) {
                case 0:
                    fragment = new CourseFragment().addSiftList(mTagList);
                    break;
                case 1:
                    fragment = new AskFragment().addSiftList(mTagList);
                    break;
                case 2:
                    fragment = new NoteFragment().addSiftList(mTagList);
                    break;
            }
        }

        // Example: switching from tab 0 to tab 2 hides the fragment tagged mFragmentTag[0], then
        // shows or adds the one for mFragmentTag[2].
        if (mCheckedIndex != position) {
            Fragment checkFragment = fragmentManager.findFragmentByTag(mFragmentTag[mCheckedIndex]);
            if (checkFragment != null && checkFragment.isAdded()) {
                transaction.hide(checkFragment);
            }
        }

        if (fragment != null) {
            // A fragment is added to include_content_fl once and later only shown or hidden, so it
            // is never recreated on a tab switch.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.include_content_fl, fragment, mFragmentTag[position]);
            }
        }
        // State loss is allowed because this also runs from the network callback. Executing
        // pending transactions at once lets the next findFragmentByTag see the fragment just
        // added, so a quick second click does not create a duplicate.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        mCheckedIndex = position;
    }

    @Override
    public void onWidgetClick(View v) {
        // A click on the tab that is already current does nothing; the back view is never
        // mCheckView, so it is never blocked here.
        if (mCheckView == v) {
            return;
        }

        // Back finishes the activity and returns before the selection code. Ids not listed,
        // including the search icon's, fall to default and leave the selection unchanged.
        switch (v.getId()) {
            case R.id.include_title_back:
                finish();
                return;
            case R.id.include_title_iv:
                break;
            case R.id.mine_collect_course_tv:
                showFragment(0);
                // The old underline is hidden before the new one is shown and remembered, so
                // exactly one underline stays visible.
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvCourseLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvCourseLine;
                break;
            case R.id.mine_collect_question_tv:
                showFragment(1);
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvQuestionLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvQuestionLine;
                break;
            case R.id.mine_collect_note_tv:
                showFragment(2);
                mCheckLine.setVisibility(View.INVISIBLE);
                mTvNoteLine.setVisibility(View.VISIBLE);
                mCheckLine = mTvNoteLine;
                break;
            default:
                return;
        }

        // The clicked tab is selected before the previous one is cleared and replaced as
        // mCheckView.
        v.setSelected(true);
        mCheckView.setSelected(false);
        mCheckView = v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_collect;
    }

    /**
     * Each tab class only supplies the page for a given tag through getTagFragment; the tag paging
     * comes from TabTagFragment. The classes are public and static, so the fragment manager can
     * recreate them.
     */
    public static class CourseFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tagEntity) {
            return MineCollectCourseFragment.newInstance(tagEntity);
        }
    }

    public static class AskFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tagEntity) {
            return MineCollectAskFragment.newInstance(tagEntity);
        }
    }

    public static class NoteFragment extends TabTagFragment {

        @Override
        public Fragment getTagFragment(int position, TagEntity tagEntity) {
            return MineCollectNoteFragment.newInstance(tagEntity);
        }
    }
}
