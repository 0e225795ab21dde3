/*
 * Lists downloaded courses from DownloadTaskManager in a swipe list. Swiping a row reveals a
 * delete button, and tapping a row opens StudyInfoActivity for that course. initData sets up the
 * swipe menu and click handlers, reads the course list, then builds the adapter from it.
 * OnTaskEndListener repeats the read and replaces the adapter. The row-click handler reads
 * mCourseEntityList by position, while a delete removes the row through the adapter.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.download.DownloadTaskEndListaner;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.mine.adapter.MineDownloadAdapter;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

/**
 * 我的下载列表
 */
public class MineDownloadActivity extends BaseActivityWithTop implements DownloadTaskEndListaner {

    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe)
    SwipeListView mLoadMoreListView;
    @Bind(R.id.include_title_rl)
    RelativeLayout mRlTitle;

    /**
     * 下载数据列表
     */
    private List<CourseEntity> mCourseEntityList;

    /**
     * 数据适配器
     */
    private MineDownloadAdapter mAdapter;

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }


    @Override
    public void initWidget() {
        // The layout's own title row is hidden because this activity uses the top bar from
        // getTopBarId instead.
        mRlTitle.setVisibility(View.GONE);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_download);

        initSwipeMenu();

        // The list must be read before the adapter is created on the next line, since the adapter
        // is built from mCourseEntityList.
        updateAdapter();

        mAdapter = new MineDownloadAdapter(this, mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);
    }

    /**
     * 更加下载列表更新适配器
     */
    private void updateAdapter() {
        // A null or empty course list switches the page to its loading state, and any non-empty
        // list shows the content.
        mCourseEntityList = DownloadTaskManager.getImpl(this).getCourseList();

        // 下载列表
        if (mCourseEntityList == null || mCourseEntityList.size() == 0) {
            showLoading();
        } else {
            showContent();
        }
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, Object item, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // Each delete button is 88dp wide, converted to pixels for this device.
                deleteItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 88));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(17);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem, new ColorDrawable(ColorArgbConstants.COLOR_FF3B30));
            }
        };

        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new SwipeListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, Object item, int index) {
                CourseEntity course = mAdapter.getItem(position);

                // The row is removed only when the manager reports the course task deleted;
                // otherwise the list stays as it was.
                if (DownloadTaskManager.getImpl().deleteCourseTask(course)) {
                    mAdapter.removeItem(position);
                }

                mAdapter.getCount();
            }
        });

        mLoadMoreListView.setOnItemClickListener(new SwipeListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored until an adapter with at least one row exists.
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    return;
                }

                Intent studyIntent = new Intent(getApplicationContext(), StudyInfoActivity.class);
                // The course is passed as a Serializable under "Course", and isDownload set to
                // true marks it as opened from downloads.
                studyIntent.putExtra("Course", (Serializable) mCourseEntityList.get(position));
                studyIntent.putExtra("isDownload", true);
                startActivity(studyIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The rows are redrawn when returning to the screen; before initData has built the adapter
        // there is nothing to refresh.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadTaskManager.getImpl(this);
    }

    /**
     * 数据更新通知
     */
    @Override
    public void OnTaskEndListener() {
        MyLog.e("OnTaskEndListener");
        // A null list view means the views are not bound, so there is nothing to refresh.
        if (mLoadMoreListView == null) {
            return;
        }

        updateAdapter();

        // A new adapter is set rather than notifying the old one, because updateAdapter replaces
        // mCourseEntityList with a new list object.
        mAdapter = new MineDownloadAdapter(this, mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);
    }
}
