/*
 * Supplies CourseSystemActivity's pager with one CourseSystemFragment per tab. Titles and course
 * entries share the same index: tabTitle[i] labels the page built from courseList.get(i). getItem
 * puts that entry's children in the fragment's arguments under "CourseSystemList". getCount
 * follows the title array, so both arrays must be the same length.
 */
package com.velsatia.zgxy.course.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.course.frag.CourseSystemFragment;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;

import java.io.Serializable;
import java.util.List;

public class CourseFragmentAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;
    private CourseSystemFragment[] mCourseSystem;
    List<CourseSystemListEntity> courseList = null;

    public CourseFragmentAdapter(FragmentManager fm, String[] data, List<CourseSystemListEntity> course) {
        super(fm);
        tabTitle = data;
        this.courseList = course;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        // The array is rebuilt on every call, so each call creates a new fragment. The
        // FragmentPagerAdapter base asks for an item only when its FragmentManager holds none for
        // that position.
        mCourseSystem = new CourseSystemFragment[tabTitle.length];
        for (int i = 0; i < tabTitle.length; i++) {
            if (i == position) {
                if (mCourseSystem[i] == null) {
                    mCourseSystem[i] = new CourseSystemFragment();
                    Bundle bundle = new Bundle();
                    // The cast requires the runtime children list to be Serializable for the
                    // bundle to store it.
                    bundle.putSerializable("CourseSystemList", (Serializable) courseList.get(position).getChildren());
                    mCourseSystem[i].setArguments(bundle);
                }
                mFragment = mCourseSystem[i];
            }
        }
        return mFragment;
    }
}
