/*
 * Shows the classmate-circle feed as a paged list and handles replies, new posts and the header
 * background picture. requestData fetches the page held in the page field: onRefresh resets it to
 * 1, onLoadMore advances it, and a failed request steps it back. The header and adapter are
 * created from the first page-1 response, and notifyChanged redraws the list after each change to
 * mDynamicList. updateUI, called through OnClickReplyCallback, opens the bottom reply bar and
 * stores the post, parent comment and replied user that saveCommentReply later sends.
 */
package com.velsatia.zgxy.schoolmate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.ListHeadView;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateListApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgxy.schoolmate.adapter.SchoolmateListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 同学圈列表
 */
public class SchoolmateListFragment extends BaseRelativeListFragment implements OnClickReplyCallback {
    /**
     * Request code for the detail and publish screens, and also the result code the publish screen
     * returns; onActivityResult inserts a new post when it sees it as the result code.
     */
    public static final int RESULT_STATE_CODE = 401;

    @Bind(R.id.imgbtn_schoolmate_publish)
    protected ImageButton mImgBtnPublish;
    @Bind(R.id.tv_publish_reply)// 发表评论
    TextView mTvPublishReply;
    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;
    // 底部视图
    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;
    @Bind(R.id.v_line_reply)
    View mVLineReply;

    /**
     * Page number sent with the list request; page 1 replaces the list, higher pages append to it.
     */
    private int page = 1;// 页码

    // 评论回复
    private int parentId = 0; // 评论父 id, 0 表示此次回复的是顶级评论
    /**
     * Share id of the post being replied to, copied from the list entry in updateUI;
     * saveCommentReply returns early while it is -1.
     */
    private int mTargetId; // 对象 id
    /**
     * Id sent as the replied user; updateUI sets it to 0 when the replied user is the logged-in
     * user, otherwise to that user's id.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();// 父用户 id, 0 表示回复的是对象，非父用户
    /**
     * Index in mDynamicList of the post the reply bar is open for, set by updateUI and used to
     * attach the sent reply.
     */
    private int position = 0;
    /**
     * User whose nick name and id appear as the replied-to party on the locally added reply.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity; // 被评论的用户

    /**
     * Backing list shared with the adapter; it is created once in initData and afterwards only
     * cleared and filled, so the adapter keeps seeing the same instance.
     */
    private List<SchoolmateDynamicEntity> mDynamicList;

    private AppPopupWindow mCameraPopup;
    /**
     * Local paths of background pictures set in this fragment, deleted in onDetach.
     */
    private List<String> mFilePath;

    private SchoolmateListAdapter mAdapter;
    private ISchoolmateActionImpl mIActionImpl;

    private ListHeadView mHeadView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the bottom
        // reply bar can sit above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Clicks on the publish button go to onWidgetClick through this fragment as listener.
        mImgBtnPublish.setVisibility(View.VISIBLE);
        mImgBtnPublish.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        mTvPublishReply.setOnClickListener(this);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDynamicList.size() > 0) {
                    Intent intent = new Intent(getActivity(), SchoolmateDetailActivity.class);
                    // List positions include the header view, so the header count is subtracted to
                    // index mDynamicList; with one header, row 3 maps to entry 2.
                    SchoolmateDynamicEntity dynamicEntity = mDynamicList.get(position - mLoadMoreListView.getHeaderViewsCount());
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, dynamicEntity);
                    // Started for a result so onActivityResult sees what the detail screen
                    // returns.
                    startActivityForResult(intent, RESULT_STATE_CODE);
                }
            }
        });
    }

    @Override
    public void initData() {
        mDynamicList = new ArrayList<>();
        // The action object carries the page number into each request, so it must exist before
        // requestData runs.
        mIActionImpl = new ISchoolmateActionImpl(getContext());
        requestData();

        // 限制输入字数
        StringTextWatcher mTextWatcher = new StringTextWatcher(mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        // The watcher gets the input_length_200 limit from resources and this text to show when
        // the limit is exceeded.
        mTextWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(mTextWatcher);
    }

    // --------------------- 业务逻辑 --------------------

    /**
     * 发送请求接口
     */
    private void requestData() {
        // The dialog is dismissed again in both callbacks.
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.page = page;
        mIActionImpl.getSchoolmateList(new IApiCallbackListener<SchoolmateListApiResponse>() {
            @Override
            public void onSuccess(SchoolmateListApiResponse response) {
                refreshComplete();
                // A nonzero code leaves the list as it was and only shows the content view.
                if (response.getCode() == 0) {
                    if (page == 1) {
                        // Page 1 replaces the list contents; later pages are appended below.
                        mDynamicList.clear();
                        // The adapter and header are built once, on the first page-1 response with
                        // a nonzero user id; until then notifyChanged skips the adapter.
                        if (mAdapter == null && response.getUserEntity().getUserId() != 0) {
                            mAdapter = new SchoolmateListAdapter(getActivity(), mDynamicList, mIActionImpl);
                            mAdapter.setReplyCallback(SchoolmateListFragment.this);
                            mHeadView = new ListHeadView(getActivity(), SchoolmateListFragment.this, response.getUserEntity());
                            addHeadViewWithList(mHeadView.getHeadView(), mAdapter);
                            // Added as not selectable, so tapping the header fires no item click.
                            mLoadMoreListView.addHeaderView(mHeadView.getHeadView(), null, false);
                            mLoadMoreListView.setAdapter(mAdapter);
                        }
                    }

                    List<SchoolmateDynamicEntity> entityList = response.getDynamicList();
                    // An empty or missing page adds nothing, but notifyChanged still runs.
                    if (entityList != null && entityList.size() > 0) {
                        mDynamicList.addAll(entityList);
                    }
                    notifyChanged();
                } else {
                    showContent();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String status, String msg) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; a failed request for page 3 leaves page at 2, and page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    // --------------------- 点击事件 ---------------------

    @Override
    public void onWidgetClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgbtn_schoolmate_publish: // 发表同学圈
                intent = new Intent(getActivity(), SchoolmatePublishDynamicActivity.class);
                startActivityForResult(intent, RESULT_STATE_CODE);
                break;
            case R.id.iv_schoolmate_bj: // 背景图
                // One popup instance is reused across clicks.
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(getActivity());
                break;
            case R.id.civ_head_img:
                intent = new Intent(getContext(), SchoolmateShareActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.schoolmate_share));
                // The share screen is opened for the logged-in user's own id.
                intent.putExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
                startActivity(intent);
                break;
            // ------ 底部评论栏 ------
            case R.id.tv_publish_reply: // 发表评论
                String comment = mEtContentReply.getText().toString().trim();
                if (!StrUtil.isEmpty(comment)) {
                    // position is the post chosen by the last updateUI call.
                    saveCommentReply(comment, position);
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed as soon as the send starts, whatever the request's
                    // outcome.
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("fey", "requestCode=" + requestCode + "resultCode=" + resultCode);
        // RESULT_OK is handled as a picture for the header background, RESULT_STATE_CODE as a new
        // post from the publish screen.
        if (resultCode == Activity.RESULT_OK) {
            // SelectPicUtil turns the result into a bitmap with a 16:9 ratio; a null bitmap ends
            // handling here.
            final Bitmap bitmap = SelectPicUtil.onActivityResult(getActivity(), requestCode, resultCode, data, "16:9");
            if (bitmap == null) return;
            if (mHeadView != null) {
                if (mFilePath == null) {
                    mFilePath = new ArrayList<>();
                }
                // 图片所在本地路径
                String filePath = SelectPicUtil.filePath;
                // The path is remembered so onDetach can delete the file later.
                mFilePath.add(filePath);
                ViewUtils.saveBackgroundImg(mHeadView.getHeadViewHolder().getIvSchoolmateBj(), filePath, bitmap);
            }
        } else if (resultCode == RESULT_STATE_CODE) {
            if (data != null) {
                // Builds the new post locally from the publish screen's extras instead of
                // reloading: text, picture paths and the share id from the server, with the
                // logged-in user as author and the current time as date.
                SchoolmateDynamicEntity schoolmateDynamicEntity = new SchoolmateDynamicEntity();
                schoolmateDynamicEntity.setContent(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                schoolmateDynamicEntity.setTargetType("D");
                schoolmateDynamicEntity.setIsAuthor(1);
                schoolmateDynamicEntity.setCreateDate(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                schoolmateDynamicEntity.setShareImgList(data.getStringArrayListExtra(AppConstants.ACTIVITY_FILE_NAME));
                schoolmateDynamicEntity.setShareId(data.getIntExtra(AppConstants.ACTIVITY_ID, 0));
                schoolmateDynamicEntity.setUserEntity(AppConstants.loginUserEntity);
                // Index 0 puts the new post at the top of the feed.
                mDynamicList.add(0, schoolmateDynamicEntity);
            }
            notifyChanged();
        }
    }

    // --------------------  virtual 重写 ----------------------
    @Override
    public void onRefresh() {
        // Both fields are reset so the request and the local page agree.
        mIActionImpl.page = page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so from page 1 the request asks for page 2; a failure in requestData
        // steps it back.
        mIActionImpl.page = ++page;
        requestData();
    }

    // --------------------  内部调用 ----------------------

    @Override
    public void onDetach() {
        super.onDetach();
        // Deletes each picture file recorded in mFilePath when the fragment detaches.
        if (mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getContext());
            }
        }
    }

    /**
     * 列表刷新
     */
    private void notifyChanged() {
        showContent();
        // Needs the adapter created in requestData; before the first successful page-1 load there
        // is none, so only the content view is shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存回复实体
     *
     * @param content  回复内容
     * @param position 操作对象位置
     */
    private void saveCommentReply(final String content, final int position) {
        // Returns early on empty text or when the target id or parent user id is -1.
        if (mTargetId == -1 || StrUtil.isEmpty(content) || (parentUserId == -1)) {
            return;
        }
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);

        // The bar is hidden and the text cleared before the request; a failed send restores them.
        mEtContentReply.setText("");
        mEtContentReply.clearFocus(); // 失去焦点
        // The second argument is sent as 0 and the target type as "D", the same type given to
        // locally added posts.
        new AppActionImpl(getContext()).saveCommentReply(mTargetId, 0,
                parentId, parentUserId, "D",
                content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse response) {
                if (response.getCode() == 0) {
                    if (response.getCommentId() != 0) {
                        // position is the value captured when the send started, so a later
                        // updateUI cannot move this reply to another post.
                        SchoolmateDynamicEntity mDynamicEntity = mDynamicList.get(position);
                        List<CommentReplyEntity> mCommentList = mDynamicEntity.getReplyList();
                        // A post without replies gets a new list, which is stored back on the
                        // entity below.
                        if (mCommentList == null) {
                            mCommentList = new ArrayList<>();
                        }
                        CommentReplyEntity replyEntity = new CommentReplyEntity();
                        // Comment count and reply list are updated locally so the reply shows
                        // without reloading the feed.
                        mDynamicEntity.setCommentTotal(mDynamicEntity.getCommentTotal() + 1);
                        replyEntity.setReplyNickName(AppConstants.loginUserEntity.getNickName());
                        replyEntity.setReplyContent(content);
                        replyEntity.setIsAuthor(1);
                        replyEntity.setCreateDate(response.getCommentTime());
                        replyEntity.setBeReplyNickName(mBeiReplyUser.getNickName());
                        replyEntity.setBeReplyUserId(mBeiReplyUser.getUserId());
                        replyEntity.setReplyId(response.getCommentId());
                        mCommentList.add(replyEntity);
                        mDynamicEntity.setReplyList(mCommentList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // mLlReply is cleared by unbind and the context is null after detach; in either
                // case nothing is restored.
                if (mLlReply == null || getContext() == null) return;
                mLlReply.setVisibility(View.VISIBLE);
                mVLineReply.setVisibility(View.VISIBLE);
                mEtContentReply.setText(content);
                ToastUtil.showToast(getContext(), msg);
            }
        });
    }

    @Override
    public void updateUI(String hint, int position, int parentId, UserEntity beReplyUser, CommentType type) {
        // Opens the reply bar for the post at position in mDynamicList, with hint as placeholder
        // text.
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);
        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard here because it is hidden at this point.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // parentId falls back to 0, a reply to the post itself; only the COMMENT_REPLY and REPLY
        // types keep the passed parent id.
        this.parentId = 0;
        switch (type) {
            case COMMENT_REPLY: // 一级评论，对评论的回复
                this.parentId = parentId;
                break;
            case REPLY: // 二级回复
                this.parentId = parentId;
                break;
        }
        int parentUserId = beReplyUser.getUserId();
        // Replying to oneself sends parent user 0; with logged-in id 12, a beReplyUser of 12 gives
        // 0 and one of 30 gives 30.
        this.parentUserId = parentUserId == AppConstants.loginUserEntity.getUserId() ? 0 : parentUserId;
        // The target id is the share id of that post.
        this.mTargetId = mDynamicList.get(position).getShareId();
        this.position = position;
        this.mBeiReplyUser = beReplyUser;
    }
}
