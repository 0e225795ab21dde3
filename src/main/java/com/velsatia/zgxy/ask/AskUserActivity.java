/*
 * Lets the user pick who a question goes to: a tab strip drives a ViewPager, and each page built
 * by AskUserPagerAdapter lists users for one type code. The "already" text control is a shortcut
 * to the last page. It shows a selected state and a pressed icon only while that page is current.
 * Reaching the last page also asks the adapter to refresh that page's data, and the top-right
 * confirm button only closes the screen.
 */
package com.velsatia.zgxy.ask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.adapter.AskUserPagerAdapter;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

/**
 * 选择回答问题用户界面
 */

public class AskUserActivity extends BaseActivityWithTop {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mAskPagerTabs;
    @Bind(R.id.ask_tv_already)
    TextView mAskTvAlready;
    @Bind(R.id.vp_context)
    ViewPager mAskVpContext;

    private AskUserPagerAdapter mAdapter;

    @Override
    public void initWidget() {
        mAskTvAlready.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.ask_question_chooseuser);
        setTopRight1Text(R.string.main_sure);

        // Titles and type codes are paired by index, so the string array must list tabs in the
        // same order as typeArr, with "ALREADY" last to match the final-page handling below.
        String[] tabArr = getResources().getStringArray(R.array.ask_user_title);
        String[] typeArr = {"ALL", "FRIEND", "EXPERT", "TALENT", "DEPART", "ALREADY"};
        mAdapter = new AskUserPagerAdapter(getSupportFragmentManager(), tabArr, typeArr);
        mAskVpContext.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every visited page alive, so switching tabs does
        // not rebuild their lists.
        mAskVpContext.setOffscreenPageLimit(tabArr.length);

        mAskPagerTabs.setViewPager(mAskVpContext);
        mAskVpContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Only the final page counts. With six pages, position 5 sets the control selected
                // and positions 0 to 4 clear it.
                boolean isSelected = (position == mAdapter.getCount() - 1);
                if (isSelected) {
                    mAdapter.updateAlreadyData(position);
                }
                upAlreadyStatus(isSelected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ask_tv_already:
                mAskVpContext.setCurrentItem(mAdapter.getCount() -1);
                // Sets the selected state directly as well as moving to the last page, so the
                // control shows as selected without relying on a page-change callback.
                upAlreadyStatus(true);
                break;
        }
    }

    /**
     * 更新最后一个按钮状态
     *
     * @param isSelected 是否选中该按钮
     */
    private void upAlreadyStatus(boolean isSelected) {
        mAskTvAlready.setSelected(isSelected);

        // Uses the pressed icon while selected and the default icon otherwise; the helper also
        // gets a pixel size read from a dimension resource.
        int icoId = (isSelected) ? R.drawable.ask_choice_press : R.drawable.ask_choice_default;
        DrawableUtil.setControlsDrawable(getApplicationContext(), mAskTvAlready, icoId, 3,
                getResources().getDimensionPixelSize(R.dimen.common_measure_3dp));
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_user;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
}
