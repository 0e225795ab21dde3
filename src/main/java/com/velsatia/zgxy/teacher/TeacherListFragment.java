/*
 * Shows teacher search results for a search string, in pages. newInstance stores the string in the
 * fragment arguments, initData reads it, and a MainSearchMsgEvent from EventBus replaces it and
 * reloads. Paging is kept in mActionImpl.page: refresh resets it to 1, load-more raises it by one,
 * and a failed request lowers it again. The first page replaces the rows and later pages append to
 * them. Tapping a row opens TeacherDetailActivity for that teacher.
 */
package com.velsatia.zgxy.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.teacher.TeacherActionImpl;
import com.velsatia.zgxy.model.api.TeacherOrgListApiResponse;
import com.velsatia.zgxy.model.app.teacher.TeacherListEntity;
import com.velsatia.zgxy.teacher.adapter.TeacherOrgListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师界面
 */
public class TeacherListFragment extends BaseFragmentWithList {

    private TeacherActionImpl mActionImpl;
    private List<TeacherListEntity> mListData;
    private TeacherOrgListAdapter mAdapter;
    private String searchContent;

    public static final int RESULT_STATE_CODE = 401;

    /**
     * The string is stored under "searchContent", the same key initData reads.
     */
    public static TeacherListFragment newInstance(String str) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }

    /**
     * The event bus is registered before the empty check. When the search string is empty,
     * initialization stops there, and no action object, list or adapter is created.
     */
    @Override
    public void initData() {
        registerEventBus();
        searchContent = getArguments().getString("searchContent");
        if (StrUtil.isEmpty(searchContent))
            return;

        mActionImpl = new TeacherActionImpl(getContext());
        mListData = new ArrayList<>();

        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setOnItemClickListener(this);
        mAdapter = new TeacherOrgListAdapter(getContext(), mListData);
        setAdapter(mAdapter);

        onRefresh();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getSearchContentTeacherList(searchContent, new IApiCallbackListener<TeacherOrgListApiResponse>() {
            @Override
            public void onSuccess(TeacherOrgListApiResponse teacherOrgApiResponse) {
                refreshComplete();

                if (teacherOrgApiResponse.getCode() == 0) {
                    // Page 1 replaces the rows and later pages append. For example, a refresh
                    // loads page 1 and clears first, then one load-more loads page 2 and adds its
                    // rows below.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }
                    List<TeacherListEntity> orgTeacherListEntityList = teacherOrgApiResponse.getTeacherList();
                    if (orgTeacherListEntityList != null && orgTeacherListEntityList.size() > 0) {
                        mListData.addAll(orgTeacherListEntityList);
                    }
                    notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. The page never drops below 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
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
     * Runs on the main thread because it reloads the list. It replaces the search string and
     * restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent msgEvent) {
        searchContent = msgEvent.getSearchContent();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData, so search events stop reaching a destroyed
        // fragment.
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the number of loaded teachers, such as a footer row, are ignored.
        if (position >= mListData.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mListData.get(position).getUserid());
        startActivity(intent);
    }
}
