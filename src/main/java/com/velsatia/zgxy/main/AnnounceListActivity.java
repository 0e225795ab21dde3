/*
 * Shows the announcement list with pull-to-refresh and load-more. Both call one request method,
 * which reads the page number kept on the AppActionImpl instance. A tapped row opens the detail
 * screen for a result, passing the announcement id and the row position. When that screen closes,
 * its returned entity replaces the row at that position and keeps the row's existing icon. A
 * response for page 1 or below clears the list before adding; later pages append.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.main.adapter.AnnounceListAdapter;
import com.velsatia.zgxy.model.api.AnnounceListApiResponse;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;
import com.velsatia.zgxy.utils.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 公告列表
  *
  */

public class AnnounceListActivity extends BaseActivityWithTopList {
    @Override
    protected int getTopBarId() {

        /**TopBar变色逻辑**/
        String color = getIntent().getStringExtra("TitleColor");
        // Only the exact value "red" in the TitleColor extra selects the red top bar; a missing or
        // different value gives the default one.
        if (color != null && color.equals("red")) {
            return R.layout.include_topbar_left_red;
        }

        return R.layout.include_topbar_left;

    }


    private List<AnnounceEntity> mAnnounceList;
    private AnnounceListAdapter mAdapter;
    private AppActionImpl mActionImpl;

    /**
     * Used both as the request code here and as the result code the detail screen sets in its
     * finish.
     */
    public static final int RESULT_STATE_CODE = 1201;

    @Override
    public void initData() {
        setTopBarTitle(R.string.announce_title);
        mAnnounceList = new ArrayList<AnnounceEntity>();
        mActionImpl = new AppActionImpl(getApplicationContext());
        mAdapter = new AnnounceListAdapter(this, mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AnnounceDetailActivity.class);
                // The click position is used directly as the index into mAnnounceList and is sent
                // back later to find the row.
                intent.putExtra("announceId", mAnnounceList.get(position).getAnnounceId());
                intent.putExtra(AppConstants.ACTIVITY_TYPE, position);
                startActivityForResult(intent,RESULT_STATE_CODE);

            }
        });
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceList(new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                // Called whatever the code is, so the refresh or load-more indicator always stops.
                refreshComplete();
                if (response.getCode() == 0) {
                    List<AnnounceEntity> tList = response.getAnnounceList();
                    // The page is set by onRefresh or onLoadMore before the request, so page 1 or
                    // below means a fresh load.
                    if (mActionImpl.page <= 1) {
                        mAnnounceList.clear();
                    }
                    // An empty or null page keeps the existing rows and does not call showContent.
                    if (tList != null && tList.size() > 0) {
                        mAnnounceList.addAll(tList);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Rolls back the increment from onLoadMore. For example, a failed page 3 resets
                // the counter to 2, so the next load-more asks for page 3 again; page 1 is never
                // lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * Left empty because rows are handled by the listener set in initData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onWidgetClick(View view) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_STATE_CODE && data != null) {
            Serializable object = data.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
            int position = data.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
            if (object instanceof AnnounceEntity && position != -1) {
                AnnounceEntity entity = (AnnounceEntity) object;
                // The icon already shown in the row is copied onto the returned entity before it
                // replaces the row.
                entity.setIcon(mAnnounceList.get(position).getIcon());
                // Removing and then adding at the same index replaces the row in place.
                mAnnounceList.remove(position);
                mAnnounceList.add(position, entity);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list before adding the results.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page counter advances before the request; a failed load steps it back.
        mActionImpl.page++;
        requestData();

    }

}
