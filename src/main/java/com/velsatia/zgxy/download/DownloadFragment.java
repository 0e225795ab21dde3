/*
 * Shows the courses held by DownloadTaskManager as a list in which each row can be swiped open to
 * delete it, or tapped to open StudyInfoActivity in download mode. Every refresh goes through
 * updateAdapter, which refetches the list and switches between the content and loading states, and
 * is followed by a new MineDownloadAdapter over that same list. This runs at first data load, when
 * a download task ends, when the hidden state changes and when the page becomes visible.
 * mCourseEntityList and mAdapter are replaced together, so taps and swipes index the list that the
 * adapter shows.
 */
package com.velsatia.zgxy.download;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.download.DownloadTaskEndListaner;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.mine.adapter.MineDownloadAdapter;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenu;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuCreator;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

public class DownloadFragment extends BaseFragment implements DownloadTaskEndListaner{
    private MineDownloadAdapter mAdapter;
    @Bind(R.id.include_loadmore_ptr) PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.lv_loadmore_swipe) SwipeListView mLoadMoreListView;

    private List<CourseEntity> mCourseEntityList;

    @Override protected int getLayoutId() {
        return R.layout.download_frag_list_item_study;
    }

    @Override public void onWidgetClick(View view) {
    }

    /**
     * Called through DownloadTaskEndListaner; the null check drops calls that arrive while the
     * views are not bound.
     */
    @Override public void OnTaskEndListener() {
        MyLog.e("OnTaskEndListener");
        if(mLoadMoreListView == null){
            return;
        }
        // The list is refetched before the adapter is built so that the adapter holds the current
        // courses.
        updateAdapter();
        mAdapter = new MineDownloadAdapter(getContext(), mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);
    }

    @Override public void initWidget() {
        // Horizontal moves do not start a pull, so the swipe menu can open rows.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(false);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override public void initData() {
        // The menu and listeners are installed before the first adapter is set.
        initSwipeMenu();
        updateAdapter();
        mAdapter = new MineDownloadAdapter(getContext(), mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);

    }

    private void initSwipeMenu(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override public void create(SwipeMenu menu, Object object, int position) {
                // "delete" item shown when swiping a row
                SwipeMenuItem openItem = new SwipeMenuItem(getContext());
                // 88 dp is converted to pixels for the current screen density.
                openItem.setWidth(DisplayUtil.dip2px(getContext(), 88));
                openItem.setTitle("删除");
                openItem.setTitleSize(17);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem, new ColorDrawable(Color.argb(255, 255, 59, 48)));
            }
        };
        mLoadMoreListView.setSwipeEnable(true);
        mLoadMoreListView.setMenuCreator(creator);
        mLoadMoreListView.setOnMenuItemClickListener(new com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView.OnMenuItemClickListener() {
            @Override public void onMenuItemClick(int position, SwipeMenu menu, Object object, int index) {
                // The row is removed from the adapter only when the manager reports the course
                // task was deleted; otherwise it stays.
                CourseEntity courseEntity = mAdapter.getItem(position);
                if (DownloadTaskManager.getImpl().deleteCourseTask(courseEntity)) {
                    mAdapter.removeItem(position);
                }
                int num = mAdapter.getCount();
            }
        });

        mLoadMoreListView.setOnItemClickListener(new com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when there is no adapter or it is empty; the position indexes
                // mCourseEntityList, the list the adapter was built from.
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    Intent intent = new Intent(getContext(), StudyInfoActivity.class);
                    intent.putExtra("Course", (Serializable) mCourseEntityList.get(position));
                    intent.putExtra("isDownload", true);
                    startActivity(intent);
                }
            }
        });

    }

    private void updateAdapter() {
        mCourseEntityList = DownloadTaskManager.getImpl(this).getCourseList();
        // A null or empty list shows the loading state instead of content.
        if (mCourseEntityList != null && mCourseEntityList.size() != 0) {
            showContent();
        } else {
            showLoading();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        DownloadTaskManager.getImpl(this);
    }

    @Override public void onResume() {
        super.onResume();
        if(mAdapter != null) {
            // Only redraws the existing adapter; it does not refetch the list.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refetches on both hiding and showing, and is skipped while the views are not bound.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(mLoadMoreListView == null){
            return;
        }
        updateAdapter();
        mAdapter = new MineDownloadAdapter(getContext(), mCourseEntityList);
        mLoadMoreListView.setAdapter(mAdapter);

    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {  //相当于Fragment的onResume
            // This hint can arrive before the views are bound, so nothing is refreshed then.
            if(mLoadMoreListView == null){
                return;
            }
            updateAdapter();
            mAdapter = new MineDownloadAdapter(getContext(), mCourseEntityList);
            mLoadMoreListView.setAdapter(mAdapter);
        }
    }
}
