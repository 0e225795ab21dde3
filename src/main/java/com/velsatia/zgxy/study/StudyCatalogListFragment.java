/*
 * Shows the selected project's catalogs in a pull-to-refresh grid and opens the tapped catalog in
 * StudyCatalogListActivity. Requests go through StudyActionImpl with catalog id 0, and only the
 * catalog list of each response is kept. The action's page field is reset on refresh and on a
 * project change, raised on load-more, and lowered again if that load fails. The fragment
 * registers with the event bus in initWidget so that a project change reloads page one.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragmentWithGrid;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgxy.model.app.study.CatalogEntity;
import com.velsatia.zgxy.study.adapter.StudyCatalogAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCatalogListFragment extends BaseFragmentWithGrid {

    private StudyActionImpl mIStudyAction;
    private StudyCatalogAdapter mAdapter;
    private List<CatalogEntity> mCatalogEntityList;

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_grid;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showLoading();
        registerEventBus();
    }

    @Override
    public void initData() {
        mCatalogEntityList = new ArrayList<CatalogEntity>();
        mAdapter = new StudyCatalogAdapter(getContext(), mCatalogEntityList);
        setAdapter(mAdapter);
        mIStudyAction = new StudyActionImpl(getContext());

        requestData();
    }

    private void requestData() {
        // Catalog id 0 is passed here, where the catalog activity passes the chosen catalog's id;
        // any course list in the response is ignored.
        mIStudyAction.getCourseListForCatalog(AppConstants.selectProjectEntity.getId(), 0, new IActionCallbackListener<StudyCatalogListApiResponse>() {
            @Override
            public void onSuccess(StudyCatalogListApiResponse studyCatalogListApiResponse, Object... objects) {
                if(mIStudyAction.page == 1){
                    mCatalogEntityList.clear();
                }
                mCatalogEntityList.addAll(studyCatalogListApiResponse.getCatalogList());

                // An empty catalog list keeps the loading view rather than showing an empty grid.
                if (mCatalogEntityList.size() > 0) showContent();
                else showLoading();

                mAdapter.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String s, String s1) {
                if(mIStudyAction.page > 1){
                    mIStudyAction.page--;
                }
                refreshComplete();
            }
        });
    }

    /**
     * 有项目更新才会触发
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        MyLog.e(Integer.valueOf(event.getProjectId()));
        // If the event arrives before initData has created the action, nothing is requested here,
        // and initData's own request loads the current project.
        if (mIStudyAction == null) return;
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        mIStudyAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIStudyAction.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the catalog count are ignored, for example position 3 when only 3
        // catalogs are loaded.
        if (position >= mCatalogEntityList.size()) return;

        Intent intent = new Intent(getContext(), StudyCatalogListActivity.class);
        CatalogEntity catalogEntity = mCatalogEntityList.get(position);
        // The whole CatalogEntity is passed, and the activity reads its id and does not load for
        // ids that are not positive.
        intent.putExtra(AppConstants.INTENT_STUDY_CATALOGID, catalogEntity);
        intent.putExtra(AppConstants.ACTIVITY_TITLE, catalogEntity.getCatalogName());
        startActivity(intent);
    }
}
