/*
 * Supplies the two pages of a course detail pager: position 0 is a resource fragment and position
 * 1 a description fragment, while the tab titles and the page count both come from the title array
 * passed in. Each fragment is created on first request and then kept in a field. This lets the two
 * setters push course data into the same instances the pager shows. A setter called before its
 * page has been requested does nothing.
 */
package com.velsatia.zgxy.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseExamEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.study.StudyInfoDescFragment;
import com.velsatia.zgxy.study.StudyInfoResFragment;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.List;

/**
 * 详细Pager适配器
 */
public class StudyInfoAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    /**
     * Passed to StudyInfoResFragment.newInstance when the resource page is first built; changing
     * it later has no effect on a fragment that already exists.
     */
    private boolean isDownload = false;
    private StudyInfoResFragment mStudyInfoResFragment;
    private StudyInfoDescFragment mStudyInfoDescFragment;

    public StudyInfoAdapter(FragmentManager fm, String[] title, boolean isDownLoad) {
        super(fm);
        tabTitle = title;
        isDownload = isDownLoad;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        try {
            // Only positions 0 and 1 are mapped; any other position leaves fragment null. An
            // exception thrown while building a fragment is only logged under the tag "zh", and
            // the method then returns whatever was assigned, possibly null.
            switch (position) {
                case 0:
                    if (mStudyInfoResFragment == null) {
                        mStudyInfoResFragment = StudyInfoResFragment.newInstance(isDownload);
                    }
                    fragment = mStudyInfoResFragment;
                    break;
                case 1:
                    if (mStudyInfoDescFragment == null) {
                        mStudyInfoDescFragment = new StudyInfoDescFragment();
                    }
                    fragment = mStudyInfoDescFragment;
                    break;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            MyLog.e("zh", "exception:" + msg);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    public void setCourseResEntity(CourseEntity courseEntity, List<CourseResEntity> items, CourseExamEntity preExamEntity, CourseExamEntity afExamEntity) {
        if (mStudyInfoResFragment != null) {
            mStudyInfoResFragment.setStudyResExamShow(courseEntity, items, preExamEntity, afExamEntity);
        }
    }

    public void setCourseDescEntity(CourseEntity courseEntity) {
        if (mStudyInfoDescFragment != null) {
            mStudyInfoDescFragment.setCourseDetailEntity(courseEntity);
        }
    }
}
