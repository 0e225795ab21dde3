/*
 * Lists the course system entries passed in the arguments under a header row that shows a title.
 * initWidget inflates the header, reads the id, title and list from the arguments, and attaches
 * the header and adapter to the list view. Tapping the header title opens CourseListActivity with
 * that id and title.
 */
package com.velsatia.zgxy.course.frag;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.course.CourseListActivity;
import com.velsatia.zgxy.course.adapter.CourseSystemListAdapter;
import com.velsatia.zgxy.model.app.course.CourseSystemListEntity;

import java.util.List;

public class CourseSystemListFragment extends BaseFragment{
    @Bind(R.id.coursesystem_listview) ListView mListview;
    CourseSystemListAdapter mAdapater;
    private View mHeadView;
    private ViewHolder mHeadViewHolder;
    /**
     * Stays -1 until initWidget reads "courseId"; Bundle.getInt yields 0 if that key is absent.
     */
    private int mCatalogId = -1;
    String mTitle;

    @Override protected int getLayoutId() {
        return R.layout.coursesystem_list;
    }

    @Override public void initWidget() {
        // Inflated without a parent because the list view adopts it as a header.
        mHeadView = mInflater.inflate(R.layout.course_headview_title, null);
        mHeadViewHolder = new ViewHolder(mHeadView);
        mCatalogId = getArguments().getInt("courseId");
        mTitle = getArguments().getString("title");
        mHeadViewHolder.mTitle.setText(mTitle);
        // The fragment itself is the click listener; the title's id is matched in onWidgetClick.
        mHeadViewHolder.mTitle.setOnClickListener(this);
        // Added before setAdapter, which older ListView versions require for header views.
        mListview.addHeaderView(mHeadView);

        List<CourseSystemListEntity> mCourseSystemListEntityList = (List<CourseSystemListEntity>) getArguments().get("CourseSystemList");
        // With no list, no adapter is set and the list view shows no rows.
        if(mCourseSystemListEntityList != null){
            mAdapater = new CourseSystemListAdapter(getContext(), mCourseSystemListEntityList);
            mListview.setAdapter(mAdapater);
        }
    }
    @Override public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.course_headview_tv:
                Intent intent = new Intent(getContext(), CourseListActivity.class);
                // The id read from "courseId" is passed on under the key "catalogId".
                intent.putExtra("catalogId", mCatalogId);
                intent.putExtra("title", mTitle);
                startActivity(intent);
                break;
        }
    }
    @Override public void initData() {}

    /**
     * Holds the header's title view, bound by ButterKnife from the inflated header.
     */
    static class ViewHolder {
        @Bind(R.id.course_headview_tv) TextView mTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
