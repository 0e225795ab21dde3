/*
 * Supplies a pager with one CourseSystemListFragment per tab. The i-th fragment's arguments carry
 * courseList.get(i)'s id as "courseId", its text as "title" and its children as
 * "CourseSystemList". getCount and getPageTitle read the title array, so courseList must have at
 * least as many entries as there are titles.
 */
package com.velsatia.zgxy.course.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.course.frag.CourseSystemListFragment;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;

import java.io.Serializable;
import java.util.List;

public class CourseSystemListFragmentAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;
    private CourseSystemListFragment[] mCourseSystemFragment;
    List<CourseSystemListEntity> courseList = null;

    public CourseSystemListFragmentAdapter(FragmentManager fm, String[] data, List<CourseSystemListEntity> course) {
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
        // The array is rebuilt each call, so the null check always holds and each call returns a
        // new fragment.
        mCourseSystemFragment = new CourseSystemListFragment[tabTitle.length];

        for (int i = 0; i < tabTitle.length; i++) {
            if (i == position) {
                if (mCourseSystemFragment[i] == null) {
                    mCourseSystemFragment[i] = new CourseSystemListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseId", courseList.get(position).getId());
                    bundle.putString("title", courseList.get(position).getText());
                    // The cast requires the runtime children list to be Serializable for the
                    // bundle to store it.
                    bundle.putSerializable("CourseSystemList", (Serializable) courseList.get(position).getChildren());
                    mCourseSystemFragment[i].setArguments(bundle);
                }
                mFragment = mCourseSystemFragment[i];
            }
        }
        return mFragment;
    }
}
