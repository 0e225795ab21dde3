/*
 * Shows the classmates feed as a paged list under a profile header, and lets the user open,
 * publish and reply to dynamics. requestData fetches the page held in page and fills mDynamicList,
 * which the adapter, the item click handler and the reply code all index into. A reply starts when
 * the adapter calls updateUI, which records the target dynamic, parent comment and replied user.
 * Pressing publish then sends saveCommentReply with that state and appends the result to the
 * dynamic locally. onActivityResult handles either a picked header background image or a newly
 * published dynamic, which it places at the top.
 */
package com.velsatia.zgxy.schoolmate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
 * 同学录主页列表
 **/
public class SchoolmateListActivity extends BaseRelativeListActivity implements OnClickReplyCallback {

    /**
     * Passed as the request code for child screens; onActivityResult treats a result code equal to
     * this value as a returned dynamic.
     */
    public static final int RESULT_STATE_CODE = 401;

    /**
     * A value of 1 replaces the list; higher pages are appended to it.
     */
    private int page = 1;
    /**
     * Parent comment id sent with a reply; it is 0 for a direct comment on a dynamic and is set by
     * updateUI.
     */
    private int parentId = 0;
    /*被回复人id,没有评论,则userId为登录用户Id*/
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    /**
     * Index in mDynamicList of the dynamic that the pending reply belongs to.
     */
    private int position = 0;

    private ISchoolmateActionImpl mIActionImpl;
    private SchoolmateListAdapter mAdapter;
    private ListHeadView mHeadView;
    /**
     * The same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<SchoolmateDynamicEntity> mDynamicList;
    /**
     * Paths of saved background images, created on first use and deleted in onDestroy.
     */
    private List<String> mFilePath;

    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;
    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.v_line_reply)
    View mVLineReply;

    private AppPopupWindow mCameraPopup;

    /**
     * Shown as the replied-to user in the locally added reply; it starts as the login user and is
     * replaced by updateUI.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    /*回复或者评论的目标id,即分享对应的shareId*/
    private int mTargetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 输入法弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView() {
        mTVTitleBack.setText(getResources().getString(R.string.main_back));
        mTVTitleName.setText(getResources().getString(R.string.schoolmate));
        mIVTitleImg.setVisibility(View.VISIBLE);
        mIVTitleImg.setImageResource(R.drawable.schoolmate_add_pic);
    }

    @Override
    protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        mIVTitleImg.setOnClickListener(this);
        mTvPublishReply.setOnClickListener(this);

        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores clicks while the feed is empty; the header cannot be clicked because it
                // is added as not selectable.
                if (mDynamicList.size() > 0) {
                    Intent intent = new Intent(SchoolmateListActivity.this, SchoolmateDetailActivity.class);
                    // List positions include header rows, so with one header a click at position 1
                    // maps to item 0.
                    SchoolmateDynamicEntity dynamicEntity = mDynamicList.get(position - mLoadMoreListView.getHeaderViewsCount());
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, dynamicEntity);
                    startActivityForResult(intent, RESULT_STATE_CODE);
                }
            }
        });
    }

    @Override
    public void initData() {
        mDynamicList = new ArrayList<>();
        // This same action instance is also passed to the adapter.
        mIActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        requestData();

        /*限制回复内容长度,超出时提示*/
        StringTextWatcher textWatcher = new StringTextWatcher(mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        textWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(textWatcher);
    }

    /**
     * page is copied into the action before the call, and both callbacks end refreshing and
     * dismiss the progress dialog.
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.page = page;
        mIActionImpl.getSchoolmateList(new IApiCallbackListener<SchoolmateListApiResponse>() {
            @Override
            public void onSuccess(SchoolmateListApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the list untouched but still dismisses the dialog.
                if (response.getCode() == 0) {
                    if (page == 1) {
                        mDynamicList.clear();

                        // The adapter and header are built once, on the first page-1 response
                        // whose user has a non-zero id; until then notifyChanged does nothing.
                        if (mAdapter == null && response.getUserEntity().getUserId() != 0) {
                            mAdapter = new SchoolmateListAdapter(SchoolmateListActivity.this, mDynamicList, mIActionImpl);
                            mAdapter.setReplyCallback(SchoolmateListActivity.this);
                            mHeadView = new ListHeadView(SchoolmateListActivity.this,
                                    SchoolmateListActivity.this, response.getUserEntity());
                            addHeadViewWithList(mHeadView.getHeadView(), mAdapter);
                            mLoadMoreListView.addHeaderView(mHeadView.getHeadView(), null, false);
                            mLoadMoreListView.setAdapter(mAdapter);
                        }
                    }

                    // Each successful page, including page 1 after the clear, appends its items; a
                    // null or empty result adds nothing.
                    List<SchoolmateDynamicEntity> schoolmateDynamicEntity = response.getDynamicList();
                    if (schoolmateDynamicEntity != null && schoolmateDynamicEntity.size() > 0) {
                        mDynamicList.addAll(schoolmateDynamicEntity);
                    }
                    notifyChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
                // Page 1 is never decremented, so a failed refresh stays on page 1.
                if (page > 1) {
                    page -= 1;
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            // The publish screen's result comes back through onActivityResult with
            // RESULT_STATE_CODE.
            case R.id.include_title_iv:
                Intent intent = new Intent(getApplicationContext(), SchoolmatePublishDynamicActivity.class);
                startActivityForResult(intent, RESULT_STATE_CODE);
                break;
            case R.id.civ_head_img:
                Intent intentShare = new Intent(getApplicationContext(), SchoolmateShareActivity.class);
                intentShare.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.schoolmate_share));
                intentShare.putExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
                startActivity(intentShare);
                break;
            // The camera popup is created on the first click and reused afterwards.
            case R.id.iv_schoolmate_bj:
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(this);
                break;
            // Blank or whitespace-only text is ignored; the reply targets the dynamic stored in
            // position by updateUI.
            case R.id.tv_publish_reply:
                String content = mEtContentReply.getText().toString()
                        .trim();
                if (!StrUtil.isEmpty(content)) {
                    saveCommentReply(content, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A null bitmap or a header that does not exist yet skips the save.
            Bitmap bitmap = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, "16:9");
            if (bitmap != null && mHeadView != null) {
                if (mFilePath == null) {
                    mFilePath = new ArrayList<>();
                }

                // The path is recorded so that onDestroy can delete the file.
                String filePath = SelectPicUtil.filePath;
                mFilePath.add(filePath);
                ViewUtils.saveBackgroundImg(mHeadView.getHeadViewHolder().getIvSchoolmateBj(), filePath, bitmap);
            }
        } else if (resultCode == RESULT_STATE_CODE) {

            // The new dynamic is built from the returned extras, marked as written by the login
            // user at the current time, and inserted first; notifyChanged runs even when data is
            // null.
            if (data != null) {
                SchoolmateDynamicEntity dynamicEntity = new SchoolmateDynamicEntity();
                dynamicEntity.setContent(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                dynamicEntity.setTargetType("D");
                dynamicEntity.setIsAuthor(1);
                dynamicEntity.setCreateDate(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                dynamicEntity.setShareImgList(data.getStringArrayListExtra(AppConstants.ACTIVITY_FILE_NAME));
                dynamicEntity.setShareId(data.getIntExtra(AppConstants.ACTIVITY_ID, 0));
                dynamicEntity.setUserEntity(AppConstants.loginUserEntity);
                mDynamicList.add(0, dynamicEntity);
            }
            notifyChanged();
        }
    }

    private void saveCommentReply(final String content, final int position) {
        // Rejects a target or replied user marked -1, and empty text.
        if (mTargetId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }

        // The reply bar is hidden and cleared before the request; a failed request reopens it with
        // the text.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();

        final AppActionImpl mIAction = new AppActionImpl(getApplicationContext());
        mIAction.saveCommentReply(mTargetId, 0, parentId, parentUserId, "D", content,
                new IApiCallbackListener<CommentApiResponse>() {

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // If the views are already null, as after the binder's unbind, the failure
                        // is ignored.
                        if (mLlReply == null) return;
                        mLlReply.setVisibility(View.VISIBLE);
                        mVLineReply.setVisibility(View.VISIBLE);
                        mEtContentReply.setText(content);
                        ToastUtil.showToast(getApplicationContext(), message);
                    }

                    @Override
                    public void onSuccess(CommentApiResponse response) {

                        // A reply is added only for code 0 with a non-zero comment id; otherwise
                        // the bar stays hidden and the text is not restored.
                        if (response.getCode() == 0 && response.getCommentId() != 0) {
                            // The reply goes at the end of that dynamic's reply list, which is
                            // created if absent, and the comment total rises by one, e.g. 4
                            // becomes 5.
                            SchoolmateDynamicEntity shareMateEntity = mDynamicList.get(position);
                            List<CommentReplyEntity> commentReplyList = shareMateEntity.getReplyList();
                            if (commentReplyList == null) {
                                commentReplyList = new ArrayList<>();
                            }

                            CommentReplyEntity replyEntity = new CommentReplyEntity();

                            shareMateEntity.setCommentTotal(shareMateEntity.getCommentTotal() + 1);
                            replyEntity.setReplyNickName(AppConstants.loginUserEntity.getNickName());
                            replyEntity.setReplyContent(content);
                            replyEntity.setIsAuthor(1);
                            replyEntity.setCreateDate(response.getCommentTime());
                            replyEntity.setBeReplyNickName(mBeiReplyUser.getNickName());
                            replyEntity.setBeReplyUserId(mBeiReplyUser.getUserId());
                            replyEntity.setReplyId(response.getCommentId());
                            commentReplyList.add(replyEntity);
                            shareMateEntity.setReplyList(commentReplyList);

                            // The adapter is notified directly because the list cannot be empty at
                            // this point.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void updateUI(String hint, int position, int parentId, UserEntity userEntity, CommentType commentType) {
        // Called by the adapter through the callback registered in requestData; it opens the reply
        // bar and stores the reply state.
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);

        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden, so the focused field can be typed
        // into at once.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // parentId is reset first so a plain comment sends 0; COMMENT_REPLY and REPLY take the
        // clicked comment's id, e.g. replying to comment 57 sends 57.
        this.parentId = 0;
        switch (commentType) {
            case COMMENT_REPLY:
                this.parentId = parentId;
                break;
            case REPLY:
                this.parentId = parentId;
                break;
            default:
                break;
        }
        int userId = userEntity.getUserId();
        // Replying to oneself sends 0; with login id 12, clicking user 12 gives 0 and clicking
        // user 30 gives 30.
        parentUserId = AppConstants.loginUserEntity.getUserId() == userId ? 0 : userId;
        // The target becomes the share id of the dynamic at position, which must be a valid index
        // into mDynamicList.
        mTargetId = mDynamicList.get(position).getShareId();
        this.position = position;
        mBeiReplyUser = userEntity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the background image files saved while this screen was open.
        if (mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getApplicationContext());
            }
        }
    }

    /**
     * With items it shows the content and refreshes the adapter; with none it shows the loading
     * state; before the adapter exists it does nothing.
     */
    private void notifyChanged() {
        if (mAdapter != null) {
            if (mAdapter.getCount() > 0) {
                showContent();
                mAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the list before adding the fresh page.
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed load moves it back.
        page += 1;
        requestData();
    }
}
