/*
 * Shows one group's notice header above its topic list, paging topics from
 * GroupActionImpl.getGroupDetail. initData reads the group id and role from the intent, then
 * requestData fills mTopicList: page 1 clears the list and refreshes the notice, and later pages
 * append. The header view and adapter are created once and reused, and notifyDataSetChanged
 * switches between the loading and content states. Changes come back through onActivityResult, as
 * new notice text or a removed topic position, and through an EventBus subscription that prepends
 * new topics.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupDetailAdapter;
import com.velsatia.zgxy.model.api.GroupDetailApiResponse;
import com.velsatia.zgxy.model.app.group.TopicListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群组详情页
 *
 */
public class GroupDetailActivity extends BaseActivityWithTopList {

    /**
     * Used both as the request code for opening a topic and as the result code that
     * onActivityResult checks to remove that topic.
     */
    public static final int RESULT_STATE_CODE = 905;
    private String mRole = "";
    private GroupActionImpl mActionImpl;
    private List<TopicListEntity> mTopicList;
    private GroupDetailAdapter mAdapter;

    private View mHeadView;
    private HeaderViewHolder mViewHolder;
    /**
     * -1 means no group id was passed, and requestData then makes no request.
     */
    private int mGroupId = -1;
    /**
     * Latest notice text, from the server on page 1 or from the notice editor; when it is empty
     * the notice block is hidden and the loading check can apply.
     */
    private String mNoticeContent;

    @Override
    public void initData() {
        registerEventBus();

        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        // getStringExtra gives null when the extra is absent, and setTitle then shows no notice
        // button.
        mRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE);

        setTitle();

        mActionImpl = new GroupActionImpl(getApplicationContext());
        mActionImpl.page = 1;
        mTopicList = new ArrayList<>();

        requestData();
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.group_detail);
        setTopRight1Img(R.drawable.schoolmate_add_pic, R.dimen.common_measure_18dp,
                R.dimen.common_measure_18dp);

        // The constant is on the left of equals, so a null role just fails the check.
        if ("ADMIN".equals(mRole)
                || "HARMAST".equals(mRole)) {
            setTopRight2Img(R.drawable.group_selector_notice,
                    R.dimen.common_measure_19dp, R.dimen.common_measure_19dp);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent intent = new Intent(getApplicationContext(), GroupEditTopicActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                startActivityForResult(intent, GroupEditTopicActivity.RESULT_STATE_CODE);
            }
        };
    }

    @Override
    protected ITopClickListener getTopRight2Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                Intent intent = new Intent(getApplicationContext(), GroupEditNoticeActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                // The current notice is passed so the editor opens prefilled; it is still null
                // before the first successful load.
                intent.putExtra(AppConstants.ACTIVITY_CONTENT, mNoticeContent);
                startActivityForResult(intent, GroupEditNoticeActivity.RESULT_STATE_CODE);
            }
        };
    }

    /**
     * 请求群组详情数据
     */
    private void requestData() {
        // The refresh indicator is stopped even without a group id, so the list does not stay in
        // its refreshing state.
        if (mGroupId == -1) {
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getGroupDetail(mGroupId, new IApiCallbackListener<GroupDetailApiResponse>() {
            @Override
            public void onSuccess(GroupDetailApiResponse response) {

                // Refresh is stopped before the code is checked, so a non-zero code still ends the
                // refresh and closes the dialog below.
                refreshComplete();

                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {

                        //清空列表
                        mTopicList.clear();

                        mNoticeContent = response.getAnnounceContent();
                        // Only the text before the first space of the announce date is shown as
                        // the notice date.
                        String[] time = response.getAnnounceDate().split(" ");

                        //设置公告信息
                        if (mViewHolder == null) {
                            // The header is inflated and added only once; later page-1 reloads
                            // reuse mViewHolder, so a refresh never stacks a second header.
                            mHeadView = getLayoutInflater().inflate(R.layout.item_detail_header, null);
                            mViewHolder = new HeaderViewHolder(mHeadView);
                            mLoadMoreListView.addHeaderView(mHeadView);
                        }
                        // An empty notice hides only the notice block; the header view stays in
                        // the list and still counts in getHeaderViewsCount.
                        if (StrUtil.isEmpty(mNoticeContent)) {
                            mViewHolder.llRootNotice.setVisibility(View.GONE);
                        } else {
                            mViewHolder.llRootNotice.setVisibility(View.VISIBLE);
                            mViewHolder.tvContentNotice.setText(mNoticeContent);
                            showContent();

                            if (time.length > 0) {
                                mViewHolder.tvDateNotice.setText(time[0]);
                            }
                        }
                    }

                    //添加话题
                    List<TopicListEntity> topicList = response.getTopicList();
                    if (topicList != null && topicList.size() > 0) {
                        mTopicList.addAll(topicList);
                    }

                    //读取列表
                    if (mAdapter == null) {
                        mAdapter = new GroupDetailAdapter(GroupDetailActivity.this,
                                mTopicList, mActionImpl);
                        mLoadMoreListView.setAdapter(mAdapter);
                    }

                    notifyDataSetChanged();
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String errorEvent, String message) {

                // Undoes the increment from onLoadMore. For example, if page 3 fails, page drops
                // back to 2 and the next load-more asks for page 3 again. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * activity返回刷新UI
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The notice editor is started with 903 and, after a successful save, also returns 903
        // with the new text; backing out returns no data, so nothing changes.
        if (requestCode == GroupEditNoticeActivity.RESULT_STATE_CODE) {
            if (data != null) {
                // A failed first load leaves the header and adapter unset, so they are created here.
                if (mViewHolder == null) {
                    mHeadView = getLayoutInflater().inflate(R.layout.item_detail_header, null);
                    mViewHolder = new HeaderViewHolder(mHeadView);
                    mLoadMoreListView.addHeaderView(mHeadView);
                }
                if (mAdapter == null) {
                    mAdapter = new GroupDetailAdapter(GroupDetailActivity.this,
                            mTopicList, mActionImpl);
                    mLoadMoreListView.setAdapter(mAdapter);
                }
                mViewHolder.llRootNotice.setVisibility(View.VISIBLE);
                mNoticeContent = data.getStringExtra(AppConstants.ACTIVITY_CONTENT);
                mViewHolder.tvContentNotice.setText(mNoticeContent);

                // The header shows today's local date instead of a date fetched from the server.
                String date = DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd");

                mViewHolder.tvDateNotice.setText(date);
                notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_STATE_CODE) {

            // Any returned activity whose result code is 905 and that carries a position extra
            // removes that topic; the bounds check ignores a missing (-1) or out-of-range index.
            if (data != null) {

                int position = data.getIntExtra("position", -1);
                if (position >= 0 && position < mTopicList.size()) {
                    mTopicList.remove(position);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 接受渲染事件
     *
     * @param topicInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventMain(TopicListEntity topicInfo) {


        // A topic id of 0 is treated as no topic; valid topics go in at index 0, so the newest
        // appears first.
        if (topicInfo != null && topicInfo.getTopicId() != 0) {
            mTopicList.add(0, topicInfo);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void notifyDataSetChanged() {
        // Loading is shown only when there is neither a notice nor any topic; a notice with no
        // topics still shows content.
        if (StrUtil.isEmpty(mNoticeContent) && (mAdapter == null || mAdapter.getCount() <= 0)) {
            showLoading();
        } else {
            showContent();
            // mAdapter is non-null here: wherever a notice is set, the adapter is created too.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes requestData clear the list and reload the notice.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // ListView positions include header rows, so the topic index is position minus the header
        // count; with the notice header, position 1 maps to topic 0. Clicks on the header itself
        // are ignored.
        int headNum = mLoadMoreListView.getHeaderViewsCount();
        if (position < headNum) {
            return;
        }

        Intent intent = new Intent(getApplicationContext(), GroupTopicDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
        intent.putExtra(AppConstants.ACTIVITY_TYPE, mTopicList.get(position - headNum).getTopicId());
        // The index is sent so that a later result with code 905 can remove the same row in
        // onActivityResult.
        intent.putExtra("position", position - headNum);
        startActivityForResult(intent, RESULT_STATE_CODE);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
/**
 * ViewHoder
 *
 */
    static class HeaderViewHolder {
        /**
         * These fields are package-private because the generated binder assigns them directly.
         */
        @Bind(R.id.tv_date_notice)
        TextView tvDateNotice;
        @Bind(R.id.tv_content_notice)
        TextView tvContentNotice;
        @Bind(R.id.ll_root_notice)
        LinearLayout llRootNotice;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
