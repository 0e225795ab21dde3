/*
 * Lists the teachers of one organisation, in pages. The organisation id comes from ACTIVITY_ORG_ID
 * and the screen title from the "OrgName" extra. Paging is kept in mActionImpl.page: refresh sets
 * it to 1, load-more raises it by one, and a failure lowers it again and shows the server message
 * as a toast. The first page replaces the rows and later pages append. Tapping a row opens
 * TeacherDetailActivity for that teacher.
 */
package com.velsatia.zgxy.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.teacher.TeacherActionImpl;
import com.velsatia.zgxy.model.api.TeacherOrgListApiResponse;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.teacher.adapter.TeacherOrgListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师用户列表
 */
public class TeacherOrgListActivity extends BaseActivityWithTopList {

    private TeacherActionImpl mActionImpl;
    private List<TeacherListEntity> mListData;
    private TeacherOrgListAdapter mAdapter;

    int orgid;
    String orgName;

    @Override
    public void initData() {
        // If the extra is missing, orgid defaults to -1 and is sent to the request unchanged.
        orgid = getIntent().getIntExtra(AppConstants.ACTIVITY_ORG_ID, -1);
        orgName = getIntent().getStringExtra("OrgName");

        setTopBarBackText(R.string.main_back);
        setTopBarTitle(orgName);

        mActionImpl = new TeacherActionImpl(getApplicationContext());
        mListData = new ArrayList<>();

        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new TeacherOrgListAdapter(this, mListData);
        mLoadMoreListView.setAdapter(mAdapter);

        // Called directly, without setting page, so the first load uses the page value the new
        // action object starts with.
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getOrgTeacherList(orgid, new IApiCallbackListener<TeacherOrgListApiResponse>() {
            @Override
            public void onSuccess(TeacherOrgListApiResponse teacherOrgApiResponse) {
                refreshComplete();

                if (teacherOrgApiResponse.getCode() == 0) {
                    // The list is cleared and the adapter notified at once, so a first page that
                    // comes back empty still shows an empty list. The adapter is notified again
                    // below only when rows are added.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    List<TeacherListEntity> orgTeacherListEntityList = teacherOrgApiResponse.getTeacherList();
                    // An empty or null page adds no rows.
                    if (orgTeacherListEntityList != null && orgTeacherListEntityList.size() > 0) {
                        mListData.addAll(orgTeacherListEntityList);

                        showContent();

                        mAdapter.notifyDataSetChanged();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Lowers the page only after a load-more (page above 1), so the next load-more
                // retries the same page. The toast shows the msg text from the failure callback.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
                ToastUtil.showToast(TeacherOrgListActivity.this, msg);
            }
        });
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * position is used directly as an index into mListData, which backs the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), TeacherDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mListData.get(position).getUserid());
        startActivity(intent);
    }
}
