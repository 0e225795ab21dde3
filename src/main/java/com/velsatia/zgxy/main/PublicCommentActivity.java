/*
 * Lists the comments on one target, whose id and type come from the intent, in a load-more list
 * and lets the user post a top-level comment or a reply. Paging uses mActionImpl.page: onRefresh
 * sets it to 1 and onLoadMore increments it. requestData clears the list on page 1, and a failed
 * request rolls the page back. The reply target is held in mIsComment, rootId, parentId,
 * parentUserId, mPosition and mBeiReplyUser. updateUI sets these from a row tap or an adapter
 * callback, and the publish button sends them through saveCommentReply. On success that method
 * inserts the new comment or reply locally, then resets the state.
 */
package com.velsatia.zgxy.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.main.adapter.PublicCommentAdapter;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.CommentListApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.CommentEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublicCommentActivity extends BaseActivityWithTopList implements OnClickReplyCallback {

    private PublicCommentAdapter mAdapter;
    private List<CommentEntity> mCommentList;
    private AppActionImpl mActionImpl;
    private int mPager = 1;
    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;

    /**
     * A value of -1 means no target; isParamsPass and saveCommentReply both reject it.
     */
    private int mTargetId = -1;
    private String mTargetType;
    /**
     * rootId and parentId of 0 mark a top-level comment. These initializers read
     * AppConstants.loginUserEntity when the activity is constructed, so it must be set by then.
     */
    private int rootId = 0;
    private int parentId = 0;
    private int parentUserId = AppConstants.loginUserEntity.getUserId();

    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    private int mPosition = 0;
    /**
     * The user being replied to. For a top-level comment it is the logged-in user, who becomes the
     * new comment's author.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    /**
     * True posts a top-level comment. False adds a reply to the comment at mPosition.
     */
    private boolean mIsComment = true;

    @Override
    protected void initContentView() {
        initTopBar();
        // A layout id of 0 leaves only the top bar, with no body or empty view.
        if (getLayoutId() != 0) {
            initRootView();
            initEmptyView();

            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Zero height with weight 1 lets the empty view take the space left over in the root.
            LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            mEmptyView.setLayoutParams(vlp2);
            ((ViewGroup) mRootView).addView(mEmptyView, 0);
            mRootView.setLayoutParams(vlp);
            mTopContentView.addView(mRootView);
        }
    }

    @Override
    public void showLoading() {
        // The empty view stands in while loading. Only showContent swaps it for rlContent, and it
        // runs only once the list has items.
        mEmptyView.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs the base setup. The keyboard starts hidden and the window
        // resizes when the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // A missing extra gives -1, which makes isParamsPass fail.
        mTargetId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mTargetType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        String topicTitle = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        if (!StrUtil.isEmpty(topicTitle)) {
            setTopBarTitle(topicTitle);
        }

        mTvPublishReply.setOnClickListener(this);//发布

        mActionImpl = new AppActionImpl(getApplicationContext());
        mCommentList = new ArrayList<CommentEntity>();

        // 设置适配器
        mAdapter = new PublicCommentAdapter(this, mCommentList, mActionImpl, mTargetId, mTargetType);
        mAdapter.setCallback(this);
        mLoadMoreListView.setAdapter(mAdapter);

        mLoadMoreListView.setSelector(new ColorDrawable(Color.WHITE));

        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //条目被点击时触发的事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row becomes a reply to that top-level comment: the hint names its
                // author, and rootId and parentId both become its comment id. Passing the
                // logged-in user makes parentUserId 0 in updateUI.
                UserEntity beReplyUserEntity = mCommentList.get(position).getUserEntity();

                String commentReplyText = getString(R.string.hint_comment_reply_input, beReplyUserEntity.getNickName());

                updateUI(commentReplyText, position, mCommentList.get(position).getCommentId(),
                        AppConstants.loginUserEntity, CommentType.COMMENT_REPLY);

                view.clearFocus();
            }
        });

        requestData();
        // Starts the reply state as a top-level comment.
        initCommentParams();
    }

    private void initCommentParams() {
        rootId = 0;
        parentId = 0;
        parentUserId = AppConstants.loginUserEntity.getUserId();
        mBeiReplyUser = AppConstants.loginUserEntity;
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_reply:
                // Trimmed, so whitespace-only input is empty and saveCommentReply ignores it.
                String content = mEtContentReply.getText().toString().trim();

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();

                    if (mCommentList != null)
                        saveCommentReply(content, mIsComment, mPosition);
                }
                break;
        }
    }

    private void requestData() {
        // With an invalid target the refresh indicator is stopped and no request is sent.
        if (!isParamsPass()) {
            refreshComplete();

            return;
        }

        showProgressDialog(R.string.alert_load_ing);

        mActionImpl.getCommentReplyList(mTargetId, mTargetType, new IApiCallbackListener<CommentListApiResponse>() {

            @Override
            public void onSuccess(CommentListApiResponse response) {
                // Code 0 means success. For any other code the list is left alone, but the adapter
                // is still notified and the refresh still ends.
                if (0 == response.getCode()) {
                    //判断是否是第一页，如果是，则清空集合里面的元素
                    if (mActionImpl.page == 1) {
                        mCommentList.clear();
                    }

                    List<CommentEntity> commentList = response.getCommentList();

                    if (null != commentList && commentList.size() > 0) {
                        mCommentList.addAll(commentList);

                        showContent();
                    }
                }

                mAdapter.notifyDataSetChanged();
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // This undoes the increment made in onLoadMore. For example, if page 3 fails the
                // counter returns to 2, so the next load more asks for 3 again. Page 1 is never
                // decremented.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });

        // 限制评论输入框文本大小
        StringTextWatcher watcher = new StringTextWatcher(mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(watcher);
    }

    private boolean isParamsPass() {
        boolean isTypePass = false;

        if ("C".equals(mTargetType) || "T".equals(mTargetType)
                || "I".equals(mTargetType) || "D".equals(mTargetType)) {
            isTypePass = true;
        }

        return (mTargetId >= 0 && isTypePass);
    }

    // 发表评论或回复
    private void saveCommentReply(final String content, final boolean isComment, final int position) {
        // Returns without sending when there is no target, the text is empty, or parentUserId is
        // -1.
        if (-1 == mTargetId || StrUtil.isEmpty(content) || -1 == parentUserId)
            return;

        // 清空文本内容
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();

        // initCommentParams at the end of this method resets mBeiReplyUser before the callback can
        // use it, so the callback reads this local reference.
        final UserEntity userEntity = mBeiReplyUser;

        // 保存评论回复
        mActionImpl.saveCommentReply(mTargetId, rootId, parentId, parentUserId, mTargetType, content,
                new IApiCallbackListener<CommentApiResponse>() {
                    @Override
                    public void onSuccess(CommentApiResponse response) {
                        // A nonzero code goes to onFailure with a fixed message.
                        if (0 != response.getCode()) {
                            onFailure(String.valueOf(response.getCode()), "无法回复");
                            return;
                        }

                        // 为直接评论的操作
                        if (isComment) {
                            // The new comment is built from the typed text plus the server's time
                            // and id. It is inserted at index 0 so it appears first.
                            CommentEntity commentEntity = new CommentEntity();
                            // 在加入前，先设置好，然后等待其它信息回传更新
                            commentEntity.setUserEntity(userEntity);
                            commentEntity.setContent(content);
                            commentEntity.setAlreadyZan(0);
                            commentEntity.setCreateDate(response.getCommentTime());
                            commentEntity.setCommentId(response.getCommentId());

                            mCommentList.add(0, commentEntity);
                        }
                        // 为评论楼中楼进行回复
                        else {
                            CommentEntity commentEntity = null;

                            // 添加到对应的position中
                            try {
                                // get throws if position is outside the list, for example after a
                                // refresh made it shorter. In that case the method shows a toast
                                // and returns before the reply state is reset.
                                commentEntity = mCommentList.get(position);
                            } catch (Exception e) {
                                ToastUtil.showToast(getBaseContext(), "无法回复");
                                return;
                            }

                            commentEntity.setReplyTotal(commentEntity.getReplyTotal() + 1);

                            List<CommentReplyEntity> commentReplyEntityList = commentEntity.getReplyList();

                            // A comment with no replies yet gets a new list attached before the
                            // reply is added.
                            if (null == commentReplyEntityList) {
                                commentReplyEntityList = new ArrayList<CommentReplyEntity>();
                                mCommentList.get(position).setReplyList(commentReplyEntityList);
                            }

                            CommentReplyEntity commentReplyEntity = new CommentReplyEntity();

                            // 在加入前，先设置好，然后等待其它信息回传更新
                            commentReplyEntity.setReplyNickName(AppConstants.loginUserEntity.getNickName());
                            commentReplyEntity.setReplyContent(content);
                            commentReplyEntity.setIsAuthor(1);
                            commentReplyEntity.setCreateDate(response.getCommentTime());
                            commentReplyEntity.setReplyId(response.getCommentId());
                            commentReplyEntity.setBeReplyNickName(userEntity.getNickName());
                            commentReplyEntity.setBeReplyUserId(userEntity.getUserId());

                            commentReplyEntityList.add(commentReplyEntity);
                        }

                        // 还原收口评论回复状态
                        mIsComment = true;
                        mBeiReplyUser = AppConstants.loginUserEntity;
                        String commentText = getString(R.string.hint_group_reply_content);
                        updateUI(commentText, 0, 0, AppConstants.loginUserEntity, CommentType.COMMENT);

                        if (mCommentList.size() > 0)
                            showContent();

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        // Uses the fixed message when the server gives no error text.
                        ToastUtil.showToast(getBaseContext(), StrUtil.isEmpty(errMsg) ? "无法回复" : errMsg);

                        // 还原收口评论回复状态
                        mIsComment = true;
                        String commentText = getString(R.string.hint_group_reply_content);
                        updateUI(commentText, 0, 0, AppConstants.loginUserEntity, CommentType.COMMENT);
                    }
                });

        // 初始化回复参数
        initCommentParams();
    }

    @Override
    public void updateUI(String commentText, int position, int currentParentId, UserEntity replyUserEntity,
                         CommentType commentType) {

        mEtContentReply.setHint(commentText);
        // Every type starts from zero ids and a parentUserId of -1, and each case fills in what it
        // needs. For example, REPLY at position 2 with currentParentId 57 gives rootId equal to
        // the id of comment 2 and parentId 57.
        rootId = 0;
        parentId = 0;
        parentUserId = -1;

        switch (commentType) {
            // 初始化评论信息
            case COMMENT:
                mIsComment = true;
                break;
            // 初始化评论回复
            case COMMENT_REPLY:
                showInputMethod();
                mIsComment = false;
                rootId = currentParentId;
                parentId = currentParentId;
                break;
            // 初始化评论楼中楼回复
            case REPLY:
                showInputMethod();
                mIsComment = false;
                // 在回复的时候，rootId根据当前顶部rootId还是单独自己
                rootId = mCommentList.get(position).getCommentId();
                parentId = currentParentId;
                break;
        }

        int beReplyUserId = replyUserEntity.getUserId();

        // 被回复用户Id 不同于 当前登录用户Id，才正确
        parentUserId = (beReplyUserId != AppConstants.loginUserEntity.getUserId()) ? beReplyUserId : 0;
        mPosition = position;
        mBeiReplyUser = replyUserEntity;
    }

    /**
     * 显示输入法
     */
    private void showInputMethod() {
        // The input is focused first so the toggled keyboard types into it.
        mEtContentReply.requestFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes requestData clear the list before adding the results.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back if the request fails.
        mActionImpl.page++;
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
