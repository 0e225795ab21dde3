/*
 * Shows a paged list of comments from getSelfCommentList and opens the related shared post on a
 * tap. initData sets up the list and adapter and fires the first request. Pull-to-refresh resets
 * the page counter held on mIActionImpl to 1, load more increments it, and requestData fetches
 * that page, replacing the list on page 1 and appending otherwise. That page field is the state
 * the refresh, load-more and callback paths share.
 */
package com.velsatia.zgxy.schoolmate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgxy.model.api.SchoolmateCommentApiResponse;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateCommentEntity;
import com.velsatia.zgxy.schoolmate.adapter.SchoolmateCommentAdapter;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈个人评论列表
 */
public class SchoolmateCommentActivity extends BaseActivityWithTopList {
    /**
     * Backing list shared with the adapter; item clicks index into it by position.
     */
    private List<SchoolmateCommentEntity> mCommentList;
    private SchoolmateCommentAdapter mAdapter;

    private ISchoolmateActionImpl mIActionImpl;

    @Override
    public void initData() {
        setTopBarTitle(R.string.schoolmate_comment_title);

        mCommentList = new ArrayList<>();
        mIActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        mAdapter = new SchoolmateCommentAdapter(this, mCommentList);
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getApplicationContext(), SchoolmateDetailActivity.class);
                // Position is used directly as an index into mCommentList, so list rows must match
                // it one to one; the extra carries the share id of the tapped comment's post.
                intent.putExtra(AppConstants.ACTIVITY_ID, mCommentList.get(position).getShareEntity().getShareId());
                startActivity(intent);
            }
        });
        requestData();
    }

    /**
     * Shows a progress dialog, then requests page mIActionImpl.page; both callbacks stop the
     * refresh and dismiss the dialog.
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.getSelfCommentList(new IApiCallbackListener<SchoolmateCommentApiResponse>() {
            @Override
            public void onSuccess(SchoolmateCommentApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the list as it is. On page 1 the list is cleared first,
                // so a refresh replaces rather than appends; for example, a refresh followed by
                // two load-mores leaves pages 1, 2 and 3 in order.
                if (response.getCode() == 0) {
                    if (mIActionImpl.page == 1) {
                        mCommentList.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    List<SchoolmateCommentEntity> commentList = response.getCommentList();
                    // An empty page adds nothing (page 1 has already cleared the list), so an empty
                    // first load never calls showContent.
                    if ((commentList != null) && (commentList.size() > 0)) {
                        mCommentList.addAll(commentList);
                        mAdapter.notifyDataSetChanged();
                        showContent();
                        mLoadMoreListView.setDividerHeight(0);
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Stops the refresh spinner on failure too; a failed load more rolls the page back.
                if (mIActionImpl.page > 1) {
                    mIActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }

        });

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear the list before adding the fresh page.
        mIActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; a failed load moves it back.
        mIActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
