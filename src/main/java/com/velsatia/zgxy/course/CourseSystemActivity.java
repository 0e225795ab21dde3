/*
 * Shows the course system as tabs, one tab per child of the first top-level entry returned by
 * getCourseSystemList. When the response succeeds and has entries, those children are turned into
 * a title array, and both the titles and the children go to CourseFragmentAdapter. The view pager
 * and the tab strip then display them, and showContent is called. On a failure, or when the course
 * list is empty, the screen stays in its loading state. The top-right button opens
 * CourseListActivity with the course_new text as its title.
 */
package com.velsatia.zgxy.course;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.base.app.NoSlidingViewPager;
import com.velsatia.zgxy.core.course.CourseActionImpl;
import com.velsatia.zgxy.course.adapter.CourseFragmentAdapter;
import com.velsatia.zgxy.model.api.CourseSystemListApiResponse;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * 系统课程展示界面
 */
public class CourseSystemActivity extends BaseActivityWithTop {

    CourseFragmentAdapter mCourseFragmentAdapter = null;

    @Bind(R.id.pager_tabs_interaction)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context_interaction)
    NoSlidingViewPager vpContext;
    private CourseActionImpl mCourseAction;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_frag;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent mIntent = new Intent(getBaseContext(),
                        CourseListActivity.class);
                // CourseListActivity compares this title with fixed strings to decide whether its
                // own top-right button shows.
                mIntent.putExtra("title", getString(R.string.course_new));// 最新课程
                startActivity(mIntent);
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.course_menu);
    }

    @Override
    public void initData() {
        setTopRight1Text(R.string.course_new);
        setTopRight1TextSize(16);
        mCourseAction = new CourseActionImpl(getApplicationContext());
        getCourseSystemData();
    }

    /**
     * 获取所有课程的各大标题
     */
    private void getCourseSystemData() {
        mCourseAction
                .getCourseSystemList(new IApiCallbackListener<CourseSystemListApiResponse>() {
                    @Override
                    public void onSuccess(
                            CourseSystemListApiResponse courseSystemListApiResponse) {
                        // Only code 0 is handled. Any other code leaves the screen unchanged,
                        // without calling showLoading.
                        if (courseSystemListApiResponse.getCode() == 0) {
                            if (courseSystemListApiResponse.getCourseList().size() != 0) {
                                // Only the first top-level entry is used; its children become the
                                // tabs.
                                List<CourseSystemListEntity> courseList = courseSystemListApiResponse.getCourseList().get(0).getChildren();
                                // 将courseList转换为字符数组
                                String[] data = courseList == null ? null : ListToChangeString(courseList);

                                showFragment(data, courseList);
                            } else {
                                showLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        showLoading();
                    }
                });
    }

    /**
     * 返回字符类型数组
     */
    private String[] ListToChangeString(List<CourseSystemListEntity> courseList) {

        // The titles keep the list's order and size, so a list of 3 entries gives menu[0..2],
        // matching the adapter positions.
        String[] menu = new String[courseList.size()];
        int i = 0;//menu数组角标
        for (CourseSystemListEntity courseSystemListEntity : courseList) {
            menu[i] = courseSystemListEntity.getText();//循环赋值字符串数组
            i++;
        }
        return menu;
    }

    /**
     * 显示fragment
     */
    private void showFragment(String[] data, List<CourseSystemListEntity> course) {
        // With no children nothing is bound, and the screen is not switched to content.
        if (course == null) return;
        mCourseFragmentAdapter = new CourseFragmentAdapter(
                getSupportFragmentManager(), data, course);
        // Swiping is turned off, so pages change only through the tab strip.
        vpContext.setPagingEnabled(false);
        vpContext.setAdapter(mCourseFragmentAdapter);
        // The limit is set to the tab count, which keeps every tab's fragment alive. For example,
        // 4 tabs give a limit of 4, which covers all the other pages.
        vpContext.setOffscreenPageLimit(data.length);
        pagerTabs.setViewPager(vpContext);

        showContent();

    }
}
