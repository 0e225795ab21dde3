/*
 * Shows one classmate-circle dynamic through the list screen's adapter, wrapped in a one-item
 * list, and lets the user comment on it or reply to a comment. The adapter calls updateUI when a
 * reply target is tapped. updateUI opens the reply bar and stores parentId, parentUserId and
 * mBeiReplyUser, which saveCommentReply later sends and uses to build the local copy of the reply.
 * Pull to refresh reloads the dynamic by mShareId, and load more only ends the spinner.
 */
package com.velsatia.zgxy.schoolmate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.SchoolmateDetailApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgxy.schoolmate.adapter.SchoolmateListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈动态详情：一条动态及其赞和评论。
 * 调用方传整条动态（ACTIVITY_CONTENT），或只传分享id（ACTIVITY_ID），后者从服务器取详情。
 */
public class SchoolmateDetailActivity extends BaseRelativeListActivity implements OnClickReplyCallback {

    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;
    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.v_line_reply)
    View mVLineReply;

    private ISchoolmateActionImpl mIActionImpl;
    private SchoolmateListAdapter mAdapter;
    /**
     * Holds the one dynamic shown, so the list adapter can be reused as it is.
     */
    private List<SchoolmateDynamicEntity> mDynamicList;
    private int mShareId;

    /**
     * Id of the comment being replied to, 0 for a plain comment. It keeps its value until the next
     * updateUI, so a second publish without a new tap reuses the last target.
     */
    private int parentId = 0;
    /*被回复人id,回复自己或动态本身时为0*/
    private int parentUserId = 0;
    /**
     * Captured when the activity is created. Until updateUI replaces it, the local reply's
     * be-replied name and id are the logged-in user's own.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;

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
        mTVTitleName.setText(getResources().getString(R.string.schoolmate_detail_title));
        mIVTitleImg.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        mTvPublishReply.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Created first because the adapter is constructed on this list.
        mDynamicList = new ArrayList<>();
        mIActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        mAdapter = new SchoolmateListAdapter(this, mDynamicList, mIActionImpl);
        mAdapter.setReplyCallback(this);
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setAdapter(mAdapter);

        /*限制回复内容长度,超出时提示*/
        StringTextWatcher textWatcher = new StringTextWatcher(mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        textWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(textWatcher);

        // A full entity in the Intent takes priority; ACTIVITY_ID is read only when it is absent.
        SchoolmateDynamicEntity dynamicEntity = (SchoolmateDynamicEntity) getIntent().getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
        if (dynamicEntity != null) {
            // The list's copy is shown at once; a pull to refresh reloads it by its share id.
            mShareId = dynamicEntity.getShareId();
            mDynamicList.add(dynamicEntity);
            notifyChanged();
        } else {
            // With neither extra present, share id 0 is requested.
            mShareId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
            requestData();
        }
    }

    private void requestData() {
        // A pull to refresh also comes through here, so the progress dialog shows on every refresh
        // too.
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.getDynamicDetail(mShareId, new IApiCallbackListener<SchoolmateDetailApiResponse>() {
            @Override
            public void onSuccess(SchoolmateDetailApiResponse response) {
                refreshComplete();
                // Only a code-0 answer that carries an entity replaces the shown dynamic.
                // Otherwise the old item stays, and notifyChanged shows the same state as before.
                if (response.getCode() == 0 && response.getShareEntity() != null) {
                    mDynamicList.clear();
                    mDynamicList.add(response.getShareEntity());
                }
                notifyChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure the list is left as it was and no message is shown.
                refreshComplete();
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
            case R.id.tv_publish_reply:
                // Whitespace-only input trims to empty; nothing is sent and the field keeps its
                // text.
                String content = mEtContentReply.getText().toString().trim();
                if (!StrUtil.isEmpty(content)) {
                    saveCommentReply(content);
                }
                break;
            default:
                break;
        }
    }

    private void saveCommentReply(final String content) {
        // There is nothing to reply to before the dynamic has loaded.
        if (mDynamicList.size() == 0) {
            return;
        }
        // The reply bar is hidden and cleared before the request, as on the list screen.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();

        // The entity and the reply target are captured now, so tapping another comment before the
        // answer arrives does not change where this reply is recorded.
        final SchoolmateDynamicEntity shareMateEntity = mDynamicList.get(0);
        final UserEntity beReplyUser = mBeiReplyUser;
        // parentId and parentUserId come from the last updateUI, and both are 0 for a plain
        // comment on the dynamic.
        new AppActionImpl(getApplicationContext()).saveCommentReply(shareMateEntity.getShareId(), 0, parentId, parentUserId, "D", content,
                new IApiCallbackListener<CommentApiResponse>() {

                    @Override
                    public void onSuccess(CommentApiResponse response) {
                        // A zero comment id is treated as not saved.
                        if (response.getCode() == 0 && response.getCommentId() != 0) {
                            List<CommentReplyEntity> commentReplyList = shareMateEntity.getReplyList();
                            // A dynamic with no replies gets a new list, which is set back on the
                            // entity below.
                            if (commentReplyList == null) {
                                commentReplyList = new ArrayList<>();
                            }
                            // The new reply is added locally so it shows without reloading.
                            CommentReplyEntity replyEntity = new CommentReplyEntity();
                            // The comment count goes up only when the save has succeeded.
                            shareMateEntity.setCommentTotal(shareMateEntity.getCommentTotal() + 1);
                            replyEntity.setReplyNickName(AppConstants.loginUserEntity.getNickName());
                            replyEntity.setReplyContent(content);
                            replyEntity.setIsAuthor(1);
                            // Uses the time from the response, not the device clock.
                            replyEntity.setCreateDate(response.getCommentTime());
                            replyEntity.setBeReplyNickName(beReplyUser.getNickName());
                            replyEntity.setBeReplyUserId(beReplyUser.getUserId());
                            replyEntity.setReplyId(response.getCommentId());
                            commentReplyList.add(replyEntity);
                            shareMateEntity.setReplyList(commentReplyList);

                            // The list already holds this entity, so notifying the adapter is
                            // enough to show the new reply.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // If the views have been unbound, the late failure is ignored.
                        if (mLlReply == null) return;
                        mLlReply.setVisibility(View.VISIBLE);
                        mVLineReply.setVisibility(View.VISIBLE);
                        // Restores the text so the user can send it again; the hint set in
                        // updateUI is unchanged.
                        mEtContentReply.setText(content);
                        ToastUtil.showToast(getApplicationContext(), message);
                    }
                });
    }

    @Override
    public void updateUI(String hint, int position, int parentId, UserEntity userEntity, CommentType commentType) {
        // Called by the adapter through the callback registered in initData.
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);

        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is already shown.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // A plain comment has parent 0; a reply to a reply keeps that reply's id.
        this.parentId = (commentType == CommentType.COMMENT_REPLY || commentType == CommentType.REPLY) ? parentId : 0;
        // Example: logged-in user 12 tapping a comment by user 34 sends 34; tapping their own
        // comment sends 0, while mBeiReplyUser still holds their own entity.
        int userId = userEntity.getUserId();
        // Replying to oneself sends 0 as the parent user id; otherwise the other user's id.
        parentUserId = AppConstants.loginUserEntity.getUserId() == userId ? 0 : userId;
        mBeiReplyUser = userEntity;
    }

    /**
     * With no dynamic (not loaded, or deleted here) the empty view shows instead of the list.
     */
    private void notifyChanged() {
        if (mAdapter.getCount() > 0) {
            showContent();
            mAdapter.notifyDataSetChanged();
        } else {
            showLoading();
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // One dynamic only: there is no next page.
        refreshComplete();
    }
}
