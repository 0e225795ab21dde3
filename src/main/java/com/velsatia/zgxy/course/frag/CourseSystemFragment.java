/*
 * Shows one child page per course system entry passed in the arguments, with a vertical tab strip
 * to switch between them. initWidget reads the list and derives one tab title per entry from its
 * text. showFragment hands the titles and entries to a child-fragment adapter on a pager that
 * cannot be swiped, then links the tab strip and shows the content.
 */
package com.velsatia.zgxy.course.frag;

import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.base.app.NoSlidingViewPager;
import com.velsatia.zgxy.course.adapter.CourseSystemListFragmentAdapter;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;
import com.velsatia.zgxy.utils.widget.VerticalPagerTab;

import java.util.List;

public class CourseSystemFragment extends BaseFragment{
    @Bind(R.id.pager_tabs_course) VerticalPagerTab mVerticalPagerTab;
    CourseSystemListFragmentAdapter mCourseFragmentAdapter;
    @Bind(R.id.vp_context_course) NoSlidingViewPager vpContext;

    @Override protected int getLayoutId() {
        return R.layout.course_fragment;
    }

    @Override public void initWidget() {
        // Assumes arguments were set; a null or empty list skips showFragment, so showContent is
        // never called here.
        List<CourseSystemListEntity> mCourseSystemListEntityList = (List<CourseSystemListEntity>) getArguments().get("CourseSystemList");
        if(mCourseSystemListEntityList != null && mCourseSystemListEntityList.size()>0){
            showFragment(ListToChangeString(mCourseSystemListEntityList), mCourseSystemListEntityList);
        }
    }
    @Override public void onWidgetClick(View view) {}
    @Override public void initData() {}

    /**
     * Builds titles in list order, e.g. entries with texts A, B, C give {A, B, C}, so tab i labels
     * page i.
     */
    private String[] ListToChangeString(List<CourseSystemListEntity> mCourseSystemListEntityList){
        String[] mTitle = new String[mCourseSystemListEntityList.size()];
        int i = 0;
        for(CourseSystemListEntity mCourseSystemList: mCourseSystemListEntityList){
            mTitle[i] = mCourseSystemList.getText();
            i++;
        }
        return mTitle;
    }

    private void showFragment(String[] mTitle, List<CourseSystemListEntity> mCourseSystemListEntityList) {
        mCourseFragmentAdapter = new CourseSystemListFragmentAdapter(getChildFragmentManager(), mTitle, mCourseSystemListEntityList);
        // Swiping is off, so pages change only through the tab strip.
        vpContext.setPagingEnabled(false);
        vpContext.setAdapter(mCourseFragmentAdapter);
        // The limit equals the page count, so every page stays alive once created; with 5 titles
        // the limit is 5.
        vpContext.setOffscreenPageLimit(mTitle.length);

        mVerticalPagerTab.setViewPager(vpContext);
        showContent();
    }

}
