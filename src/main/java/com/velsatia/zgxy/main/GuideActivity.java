/*
 * Shows a swipeable guide of three drawable pages with a dot indicator, and closes itself when a
 * GuideMsgEvent arrives on the event bus. The activity sets its own content view and binds views
 * in showContent, so initData can only use mCbGuideMain after showContent has run. The
 * subscription is sticky, so an event posted before registration is still delivered once initData
 * registers. The registration is released in onDestroy.
 */
package com.velsatia.zgxy.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.main.adapter.GuideHolderView;
import com.velsatia.zgxy.utils.eventbus.GuideMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgxy.utils.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.cb_guide_main)
    ConvenientBanner mCbGuideMain;

    private List<Integer> mResDrawableList;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_guide;
    }

    @Override
    public void showContent() {
        // Binding happens here rather than in initContentView, so the banner field is null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        mResDrawableList = new ArrayList<>();

        mResDrawableList.add(R.drawable.main_guide_user11);
        mResDrawableList.add(R.drawable.main_guide_user22);
        mResDrawableList.add(R.drawable.main_guide_user3);

        registerEventBus();

        mCbGuideMain.setPages(new CBViewHolderCreator<GuideHolderView>() {
            @Override
            public GuideHolderView createHolder() {
                // Each holder gets the index of the last page, which is 2 for the three drawables
                // listed.
                return new GuideHolderView(mResDrawableList.size()-1);
            }
        }, mResDrawableList).
                setPageIndicator(new int[]{R.drawable.guide_point_default, R.drawable.guide_poine_press},
                        getResources().getDimensionPixelSize(R.dimen.common_measure_19dp),getResources().getDimensionPixelSize(R.dimen.common_measure_30dp));

        // Shows the first guide page on start.
        mCbGuideMain.setcurrentitem(0);

        mCbGuideMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(GuideMsgEvent msgEvent) {
        // Logs the event at error level before closing the guide.
        MyLog.e(msgEvent.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerEventBus in initData, so the finished activity no longer receives
        // events.
        unregisterEventBus();
    }

}
