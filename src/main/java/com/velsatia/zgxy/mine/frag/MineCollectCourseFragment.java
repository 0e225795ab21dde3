/*
 * Shows the user's collected courses for one tag as a paged list, and opens StudyInfoActivity for
 * a tapped course when that is allowed. The tag arrives as a serializable argument; initData
 * restores it, builds the course adapter over a shared list and loads page 1. getData hands the
 * current page to IMineActionImpl and requests that tag's collection. The callback replaces or
 * appends courses and switches between the content and loading states. Refresh resets the page to
 * 1, load-more advances it, and a failed load-more steps it back.
 */
package com.velsatia.zgxy.mine.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineCollectCourseApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.study.adapter.StudyCourseListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.JumpPermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCollectCourseFragment extends BaseFragmentWithList {

    private int page = 1;
    private List<CourseEntity> mCourseList;
    private TagEntity mTabTag;
    private StudyCourseListAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    public static MineCollectCourseFragment newInstance(TagEntity serializable) {
        MineCollectCourseFragment fragment = new MineCollectCourseFragment();
        if (serializable != null) {
            Bundle args = new Bundle();
            // Arguments are set only for a non-null tag, stored under AppConstants.ACTIVITY_TYPE,
            // the same key initData reads.
            args.putSerializable(AppConstants.ACTIVITY_TYPE, serializable);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initData() {

        Serializable serializable = getArguments().getSerializable(AppConstants.ACTIVITY_TYPE);
        // Only a TagEntity is accepted; any other value leaves mTabTag null, so getData makes no
        // request.
        if (serializable != null && serializable instanceof TagEntity) {
            mTabTag = (TagEntity) serializable;
        }
        mActionImpl = new IMineActionImpl(getContext());

        mCourseList = new ArrayList<>();
        mAdapter = new StudyCourseListAdapter(getContext(), mCourseList);
        setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        if (mTabTag == null) {
            // Without a tag no request is made, but refreshComplete still ends any pull-to-refresh
            // or load-more that is running.
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_register_ing);
        // The page is set on the action object just before the call, because getCollectCourseList
        // takes no page argument.
        mActionImpl.page = page;
        mActionImpl.getCollectCourseList(mTabTag.getTagId(), "", new IApiCallbackListener<MineCollectCourseApiResponse>() {
            @Override
            public void onSuccess(MineCollectCourseApiResponse response) {
                if (response.getCode() == 0) {
                    List<CourseEntity> courses = response.getCollectList();
                    // A reply for page 1 replaces the list and later pages append; for example, a
                    // refresh followed by one load-more shows page 1 and then page 2.
                    if (page == 1) {
                        mCourseList.clear();
                    }
                    if (courses != null && courses.size() > 0) {
                        mCourseList.addAll(courses);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Chooses the state from the whole list rather than this reply: any courses show
                // content, and none show the loading state, whatever the code was.
                if (mCourseList.size() > 0) {
                    showContent();
                } else {
                    showLoading();
                }
                dismissDialog();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Rolls back the increment made by onLoadMore, so a retry asks for the same page;
                // page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A position with no matching course, at or past the list size, is ignored.
        if (position >= mCourseList.size()) {
            return;
        }
        CourseEntity entity = mCourseList.get(position);
        // The detail screen opens only when JumpPermissionUtil allows this course; the whole entry
        // is passed under the Course key.
        if (JumpPermissionUtil.getCoursePermission(getContext(), entity)) {
            Intent intent = new Intent(getContext(), StudyInfoActivity.class);
            intent.putExtra("Course", entity);
            startActivity(intent);
        }
    }
}
