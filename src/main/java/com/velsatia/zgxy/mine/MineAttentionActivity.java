/*
 * Shows the user's relationship lists in a four-page ViewPager with a tab strip, and offers
 * shortcuts to find people by category. initData titles the screen from the launching intent, sets
 * a top-right search icon and builds the pager from index-aligned arrays of tab titles and
 * fragment tags. Tapping the search icon opens SearchModuleActivity for person search. Clicks on
 * the four category views go through onWidgetClick, which starts MineFindPersonActivity with a
 * type code and a title.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.adapter.MineFragmentPagerAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 好友(关注)
 *
 */
public class MineAttentionActivity extends BaseActivityWithTop {

    private MineFragmentPagerAdapter mAdapter;

    @Bind(R.id.pager_tabs)PagerSlidingTabStrip pagerTabs;

    @Bind(R.id.mine_expert_tv)TextView mTvExpert;
    @Bind(R.id.mine_talent_tv)
    TextView mTvTalent;
    @Bind(R.id.mine_department_tv)TextView mTvDepartment;
    @Bind(R.id.mine_job_tv)TextView mTvJob;

    @Bind(R.id.mine_interPersonal_vp)ViewPager mViewPager;
    /**
     * Index of the page shown first; 0 is the tab tagged ALL.
     */
    private int mChecked = 0;

    /**
     * Index-aligned with the tab titles built in initData; both lists must keep the same order and
     * length.
     */
    private ArrayList<String> mFragmentTags;

    @Override
    protected ITopClickListener getTopRight1Listener() {

        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {

                // The search-type extra asks SearchModuleActivity for a person search.
                startActivity(new Intent(MineAttentionActivity.this, SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_PERSON));
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_relation;
    }

    @Override
	protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {

        // Each of the four views reports to this activity; onWidgetClick decides what a click
        // does.
        mTvExpert.setOnClickListener(this);
        mTvTalent.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvJob.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // getStringExtra gives null when the caller sets no ACTIVITY_TITLE extra.
        setTopBarTitle(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));

        setTopRight1Img(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);

        // Tags ALL, CARE, ATTENTION and FRIEND pair by index with the titles all, attention,
        // attention_me and friend.
        mFragmentTags = new ArrayList<>(Arrays.asList("ALL","CARE","ATTENTION","FRIEND"));

        String arr[] = new String[]{getResources().getString(R.string.mine_all),
                getResources().getString(R.string.mine_attention),
                getResources().getString(R.string.mine_attention_me),
                getResources().getString(R.string.mine_friend)};

        mAdapter = new MineFragmentPagerAdapter(getSupportFragmentManager(), arr, mFragmentTags);

        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of four keeps every page's fragment alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(arr.length);
        pagerTabs.setViewPager(mViewPager);

        // mChecked is 0, already the first page, so this call only moves the pager if mChecked
        // starts elsewhere.
        changeView(mChecked);

    }

    /**
     * 切换显示的列表页
     */
    private void changeView(int checked) {
        mViewPager.setCurrentItem(checked, true);
    }

    @Override
    public void onWidgetClick(View view) {
        // type stays null for the back button and for unknown ids, which skips the launch below.
        String type = null;
        String title = null;
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.mine_expert_tv:
                type = "EXPERT";
                title = getResources().getString(R.string.mine_find_expert);
                break;
            case R.id.mine_talent_tv:
                type = "TALENT";
                title = getResources().getString(R.string.mine_find_talent);
                break;
            case R.id.mine_department_tv:
                type = "DEPART";
                title = getResources().getString(R.string.mine_find_department);
                break;
            case R.id.mine_job_tv:
                type = "POSIT";
                title = getResources().getString(R.string.mine_find_job);
                break;
            default:
                break;
        }
        // Example: tapping mine_job_tv sets type POSIT and the mine_find_job title, and both go to
        // MineFindPersonActivity as extras.
        if (type != null) {
            // The application context only names the target component; startActivity is still
            // called on this activity.
            Intent intent = new Intent(getApplicationContext(), MineFindPersonActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_TYPE, type);
            intent.putExtra(AppConstants.ACTIVITY_TITLE, title);
            startActivity(intent);
        }
    }

}
