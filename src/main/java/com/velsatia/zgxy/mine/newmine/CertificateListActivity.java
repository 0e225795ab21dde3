/*
 * Lists the user's certificates in a paged load-more list and opens a detail screen for the tapped
 * one. Paging state lives in mActionImpl.page: refresh sets it to 1, load more increments it, and
 * a failed request on a later page steps it back. A successful response with code 0 replaces the
 * rows when on page 1 and otherwise appends them.
 */
package com.velsatia.zgxy.mine.newmine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.CertificateListAdapter;
import com.velsatia.zgxy.model.api.MyCertificateListApiResponse;
import com.velsatia.zgxy.model.app.mine.CertificateEntity;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的证书页面
 */
public class CertificateListActivity extends BaseActivityWithTopList {

    public static final int RESULT_STATE_CODE = 401;
    private CertificateListAdapter mAdapter;
    private List<CertificateEntity> mListData;
    private IMineActionImpl mActionImpl;

    /**
     * 证书类型
     */
    private int POSTS = 1;//岗位能力训练合格证书
    private int MAJOR = 2;//专业技术培训证书
    private int FORCE = 3;//职工教育培训证书
    private int OTHER = 4;//其它方式获得证书

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.mine_file);
        mActionImpl = new IMineActionImpl(getApplicationContext());

        mListData = new ArrayList<>();
        // A divider height of 0 removes the gap between rows.
        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new CertificateListAdapter(this, mListData);
        mLoadMoreListView.setAdapter(mAdapter);

        // The first load runs with whatever page mActionImpl starts on.
        requestData();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getCertificateList(new IApiCallbackListener<MyCertificateListApiResponse>() {

            @Override
            public void onSuccess(MyCertificateListApiResponse myCertificateListApiResponse) {
                // refreshComplete runs before the code check, so the refresh indicator stops even
                // when the response code is not 0.
                refreshComplete();
                if (myCertificateListApiResponse.getCode() == 0) {
                    // Page 1 clears the old rows before adding, so a refresh does not duplicate
                    // entries.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }
                    List<CertificateEntity> list = myCertificateListApiResponse.getCertifitateList();
                    // An empty page adds nothing, but the adapter is still notified, so a refresh
                    // that returns nothing clears the previous rows.
                    if (list != null && list.size() > 0) {
                        mListData.addAll(list);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Stepping back only above page 1 keeps page at 1 or more, so the next load more
                // retries the same page; for example, a failed load of page 3 leaves page at 2.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onRefresh() {
        // Setting page to 1 makes onSuccess clear the list before adding the new rows.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if it fails.
        mActionImpl.page += 1;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CertificateEntity entity = mListData.get(position);
        int typeId = mListData.get(position).getCertificateTypeId();
        // typeId 1 or 2 opens CertificateDetailActivity with the id and a "typeId" extra. Types 3
        // and above open OtherCertificateDetailActivity with ACTIVITY_Ctf_TYPE_ID instead.
        if (typeId < 3) {
            Intent intent = new Intent(getApplicationContext(), CertificateDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_Ctf_ID, entity.getCertificateId());
            intent.putExtra("typeId", typeId);
            startActivity(intent);
        } else if (typeId > 2) {
            Intent intent = new Intent(getApplicationContext(), OtherCertificateDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_Ctf_ID, entity.getCertificateId());
            intent.putExtra(AppConstants.ACTIVITY_Ctf_TYPE_ID, typeId);
            startActivity(intent);
        }
    }

}
