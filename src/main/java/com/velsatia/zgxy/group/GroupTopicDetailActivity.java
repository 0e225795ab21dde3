/*
 * Shows one group topic and its comments: the topic sits in a list header view, its comments fill
 * the list below it, and a reply box sits at the bottom. initData reads the group and topic ids
 * from the intent and calls getData. The getData callback stores the topic, swaps in the comment
 * list, fills the header and creates the adapter on the first success. Header taps and the
 * adapter's reply callback go through updateUI, which sets the rootId, parentId, parentUserId,
 * isComment, position and mBeiReplyUser fields. saveCommentReply later reads those fields to send
 * the reply and patch the local list.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupDetailTopicAdapter;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.CommentApiResponse;
import com.velsatia.zgxy.model.api.TopicDetailApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.CommentEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupTopicDetailActivity extends BaseActivityWithTopList implements OnClickReplyCallback {

    /**
     * Created once in initData and handed to the adapter. Reloads clear and refill this same list
     * instead of replacing it, and new comments are appended to it.
     */
    private List<CommentEntity> mList;
    @Bind(R.id.et_content_reply)
    EditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    ListView mLoadMoreListView;
    /**
     * Inflated once, on the first successful load, and added as the list header. Its tag holds the
     * HeadViewHolder that later loads and saveCommentReply reuse.
     */
    private View mHeadView;
    private GroupActionImpl mActionImpl;
    private AppActionImpl mAppActionImpl;
    /**
     * The group id and topic id both stay -1 when the intent lacks them; getData then only ends
     * the refresh and sends no request.
     */
    private int mGroupId = -1;
    private int mTopicId = -1;
    /**
     * True publishes a new top-level comment and false publishes a reply under an existing
     * comment. updateUI sets it.
     */
    private boolean isComment = true;
    /**
     * Index in mList of the comment being replied to; it is only read when isComment is false.
     */
    private int position = 0;
    private GroupDetailTopicAdapter mAdapter;
    /**
     * Null until the first successful load. Header taps, deletion and the local comment count all
     * read it.
     */
    private TopicDetailApiResponse mTopicDetail;
    /**
     * The user the next reply is addressed to. For a top-level comment it is the logged-in user,
     * whose details label the comment entity added locally.
     */
    private UserEntity mBeiReplyUser;
    /**
     * Position passed in by the caller; deleteTopic returns it unchanged in its result.
     */
    private int mPosition = -1;
    private int rootId = 0; //根评论的id
    private int parentId = 0; //父评论的id
    /**
     * While it is -1, saveCommentReply refuses to send; initHeadView or updateUI sets a real id.
     */
    private int parentUserId = -1;//父评论的人的id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Resizing keeps the reply box above the soft keyboard, and the hidden state stops the
        // keyboard from opening on entry. The mode is set before the base onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called after every successful load. The header is inflated and wired only the first time,
     * while the text, counts, images and delete icon are refreshed from the given topic on each
     * call.
     */
    private void initHeadView(TopicDetailApiResponse topicDetail) {
        if (mHeadView == null) {
            mHeadView = getLayoutInflater().inflate(R.layout.group_topic_head, null);
            HeadViewHolder headViewHolder = new HeadViewHolder(mHeadView);
            mHeadView.setTag(headViewHolder);
            mLoadMoreListView.addHeaderView(mHeadView);
            headViewHolder.rlTopicHead.setOnClickListener(this);
            // The praise listener captures this first topicDetail object, so praise taps keep
            // updating that object's counts after a reload replaces mTopicDetail.
            zanOperate(topicDetail, headViewHolder.tvPraiseInclude);
        }
        HeadViewHolder headViewHolder = (HeadViewHolder) mHeadView.getTag();
        final UserEntity user;
        if (topicDetail != null) {
            user = topicDetail.getUserEntity();
            ViewUtils.setHeadImg(headViewHolder.civHeadImg, user.getUserImg());
            headViewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJumpUtil.jumpPersonInfoIntent(getApplication(), user.getUserId());
                }
            });
            headViewHolder.tvNameTopic.setText(user.getNickName());
            headViewHolder.tvDateTopic.setText(topicDetail.getModifiedDate());
            headViewHolder.tvContentTopic.setText(topicDetail.getTopicContent());
            headViewHolder.tvCommentInclude.setText(String.valueOf(topicDetail.getCommentTotal()));
            headViewHolder.tvPraiseInclude.setText(String.valueOf(topicDetail.getZanTotal()));
            ViewUtils.updateLeftPraiseUI(headViewHolder.tvPraiseInclude, topicDetail.getAlreadyZan() == 1);

            // In comment mode, each load points the reply at the topic author again and sets the
            // logged-in user as the sender shown on a locally added comment.
            if (isComment) {
                parentUserId = user.getUserId();
                mBeiReplyUser = AppConstants.loginUserEntity;
            }

            ArrayList<String> topicImgList = topicDetail.getTopicImgList();
            // The image grid is filled only when the list is non-empty; an empty or null list
            // leaves the grid as it was.
            if (topicImgList != null && topicImgList.size() > 0) {
                // Each cell is a third of the screen width after the 24dp margin. On a 1080-pixel
                // screen where that dimension is 72 pixels, (1080 - 72) / 3 gives 336.
                int screenWidth = (DisplayUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
                ViewUtils.showImages(this, headViewHolder.gvImageTopic, topicImgList, screenWidth);
            }
            // A getIsAuthor() value of 1 shows the delete icon and wires its tap to this activity;
            // any other value hides it.
            if (topicDetail.getIsAuthor() == 1) {
                headViewHolder.ivDeleteTopic.setVisibility(View.VISIBLE);
                headViewHolder.ivDeleteTopic.setOnClickListener(this);
            } else {
                headViewHolder.ivDeleteTopic.setVisibility(View.GONE);
            }
        }
    }

    private void zanOperate(final TopicDetailApiResponse topicDetail, final TextView tvPraiseInclude) {
        tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a praise toggle for the topic with type "T". The shown count changes only
                // in zanSuccess, after the call reports success.
                ViewUtils.praiseOperate(tvPraiseInclude, topicDetail.getTopicId(), 0, "T", new OnPraiseClickListener() {
                    @Override
                    public void zanSuccess(TextView tvPraise, int zanId, int position) {
                        int zanTotal = topicDetail.getZanTotal();
                        int alreadyZan = topicDetail.getAlreadyZan();
                        // Flips the local state. With alreadyZan at 1 and 5 praises, the result is
                        // 0 and 4; otherwise it becomes 1 and 6.
                        if (alreadyZan == 1) {
                            topicDetail.setZanTotal(zanTotal - 1);
                            topicDetail.setAlreadyZan(0);
                        } else {
                            topicDetail.setZanTotal(zanTotal + 1);
                            topicDetail.setAlreadyZan(1);
                        }
                        ViewUtils.updateLeftPraiseUI(tvPraise, topicDetail.getAlreadyZan() == 1);
                        tvPraise.setText(String.valueOf(topicDetail.getZanTotal()));
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The group id comes from the ACTIVITY_ID extra and the topic id from ACTIVITY_TYPE; a
        // missing extra leaves -1.
        mGroupId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mTopicId = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
        mPosition = intent.getIntExtra("position", -1);
        mTvPublishReply.setOnClickListener(this);
        setTopBarTitle(R.string.group_topic_detail);
        mActionImpl = new GroupActionImpl(getApplicationContext());
        mAppActionImpl = new AppActionImpl(getApplicationContext());
        mList = new ArrayList<>();
        // Must follow the creation of both action objects and mList, because the request and its
        // callback use them.
        getData();
        // Watches the reply box, using the length limit from R.integer.input_length_200 and the
        // message from hint_comment_reply_beyond.
        StringTextWatcher stringTextWatcher = new StringTextWatcher(mEtContentReply, getResources().getInteger(R.integer.input_length_200));
        stringTextWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(stringTextWatcher);

    }

    private void getData() {
        // Without both ids there is nothing to fetch, so only the pull-to-refresh spinner is
        // ended.
        if (mTopicId == -1 || mGroupId == -1) {
            mPtrFrameLayout.refreshComplete();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTopicDetail(mGroupId, mTopicId, new IApiCallbackListener<TopicDetailApiResponse>() {
            @Override
            public void onSuccess(TopicDetailApiResponse topicDetail) {
                // A code other than 0 leaves the list, header and adapter untouched, but still
                // ends the refresh and closes the dialog.
                if (topicDetail.getCode() == 0) {

                    mTopicDetail = topicDetail;
                    List<CommentEntity> commentList = topicDetail.getCommentList();
                    // An empty or null comment list keeps the previous comments instead of
                    // clearing them.
                    if (commentList != null && commentList.size() > 0) {
                        mList.clear();
                        mList.addAll(commentList);
                    }
                    initHeadView(topicDetail);
                    // The adapter is built only on the first success, with this activity as its
                    // reply callback; later loads only notify it.
                    if (mAdapter == null) {
                        mAdapter = new GroupDetailTopicAdapter(GroupTopicDetailActivity.this, mList, mAppActionImpl, mTopicId, "T");
                        mAdapter.setCallback(GroupTopicDetailActivity.this);
                        mLoadMoreListView.setAdapter(mAdapter);
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Both callbacks end the refresh and close the progress dialog, whatever the
                // response code.
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topic_head:
                // A header tap switches back to top-level comment mode aimed at the topic, with
                // the logged-in user as the local sender.
                updateUI(getString(R.string.hint_group_reply_content), 0, mTopicDetail.getTopicId(), AppConstants.loginUserEntity, CommentType.COMMENT);
                break;
            //删除话题
            case R.id.iv_delete_topic:
                deleteTopic();
                break;
            case R.id.tv_publish_reply:
                // Passes the mode and list position left by the last updateUI or initHeadView
                // call.
                saveCommentReply(mEtContentReply.getText().toString().trim(), isComment, position);
                break;
        }
    }

    /**
     * On success returns the original list position and closes the screen; failures are ignored.
     */
    private void deleteTopic() {
        // Needs mTopicDetail loaded; the delete icon only becomes visible after a successful load.
        mActionImpl.deleteTopic(mTopicDetail.getTopicId(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("position", mPosition);
                    setResult(GroupDetailActivity.RESULT_STATE_CODE, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
            }
        });
    }

    /**
     * Needs a topic id, non-empty text and a reply target; the box is cleared before the request,
     * and the text is put back if the request fails.
     */
    private void saveCommentReply(final String content, final boolean isComment, final int position) {
        if (mTopicId == -1 || StrUtil.isEmpty(content) || parentUserId == -1)
            return;
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        mAppActionImpl.saveCommentReply(mTopicId, rootId, parentId, parentUserId, "T", content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    // Uses the parameter captured at send time, so a mode change while the request
                    // is pending does not redirect the local update.
                    if (isComment) {
                        CommentEntity commentEntity = new CommentEntity();
                        HeadViewHolder headViewHolder = (HeadViewHolder) mHeadView.getTag();

                        // The header count is raised locally, for example from 3 to 4, instead of
                        // reloading the topic.
                        int commentTotal = mTopicDetail.getCommentTotal() + 1;
                        mTopicDetail.setCommentTotal(commentTotal);
                        headViewHolder.tvCommentInclude.setText(String.valueOf(commentTotal));

                        commentEntity.setUserEntity(mBeiReplyUser);
                        commentEntity.setContent(content);
                        commentEntity.setAlreadyZan(0);
                        commentEntity.setCreateDate(apiResponse.getCommentTime());
                        commentEntity.setCommentId(apiResponse.getCommentId());

                        mList.add(commentEntity);
                    } else {
                        // The reply goes under the comment at the captured position. Its reply
                        // count and reply list grow locally, and a new list is created when the
                        // entity has none.
                        CommentEntity commentEntity = mList.get(position);
                        commentEntity.setReplyTotal(commentEntity.getReplyTotal() + 1);
                        List<CommentReplyEntity> commentReplyList = commentEntity.getReplyList();
                        if (commentReplyList == null) {
                            commentReplyList = new ArrayList<>();
                            mList.get(position).setReplyList(commentReplyList);
                        }
                        CommentReplyEntity commentReplyEntity = new CommentReplyEntity();
                        commentReplyEntity.setReplyNickName(AppConstants.loginUserEntity.getNickName());
                        commentReplyEntity.setReplyContent(content);
                        // The new reply is marked as the logged-in user's own and is addressed to
                        // mBeiReplyUser as updateUI set it.
                        commentReplyEntity.setIsAuthor(1);
                        commentReplyEntity.setCreateDate(apiResponse.getCommentTime());
                        commentReplyEntity.setBeReplyNickName(mBeiReplyUser.getNickName());
                        commentReplyEntity.setBeReplyUserId(mBeiReplyUser.getUserId());
                        commentReplyList.add(commentReplyEntity);

                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code also puts the text back, but without a toast.
                    mEtContentReply.setText(content);
                }

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // The views may already be released when a late response arrives, so the box is
                // refilled only while it is still bound.
                if (mEtContentReply == null) return;
                mEtContentReply.setText(content);
                ToastUtil.showToast(GroupTopicDetailActivity.this, msg);
            }
        });
    }

    @Override
    public void updateUI(String hint, int position, int rootId, UserEntity userEntity, CommentType commentType) {
        // Every call starts from no target and zero ids, so values left by an earlier reply cannot
        // carry into the new mode.
        mEtContentReply.setHint(hint);
        this.rootId = 0;
        parentId = 0;
        parentUserId = -1;
        switch (commentType) {
            case COMMENT:
                isComment = true;
                // A top-level comment targets the topic author, and rootId and parentId stay 0.
                parentUserId = mTopicDetail.getUserEntity().getUserId();
                break;
            case COMMENT_REPLY:
                isComment = false;
                // Replying to a comment uses the passed id as both root and parent.
                this.rootId = rootId;
                parentId = rootId;
                break;
            case REPLY:
                isComment = false;
                // Replying to a reply takes the root from the comment at position in mList.
                // parentId takes the passed rootId argument, not the field just set.
                this.rootId = mList.get(position).getCommentId();
                parentId = rootId;
                parentUserId = userEntity.getUserId();
                break;
        }
        // Applies to the reply types, so parentUserId ends as the given user's id whatever the
        // case above set.
        if (!isComment) {
            parentUserId = userEntity.getUserId();
        }
        // saveCommentReply reads both of these later. For COMMENT, the passed user becomes the
        // local sender of the new comment.
        this.position = position;
        mBeiReplyUser = userEntity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the spinner. Reloading happens through onLoadMore, which
        // fetches the whole topic again via getData.
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * One instance is stored as the header's tag, so later loads and replies reach the same views.
     */
    static class HeadViewHolder {
        @Bind(R.id.rl_topic_head)
        RelativeLayout rlTopicHead;
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_topic)
        TextView tvNameTopic;
        @Bind(R.id.tv_date_topic)
        TextView tvDateTopic;
        @Bind(R.id.iv_delete_topic)
        ImageView ivDeleteTopic;
        @Bind(R.id.tv_content_topic)
        TextView tvContentTopic;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;
        @Bind(R.id.gv_image_topic)
        NoScrollGridView gvImageTopic;

        HeadViewHolder(View view) {
            // Binds the fields from the inflated header view, so that layout must contain every
            // bound id.
            ButterKnife.bind(this, view);
        }
    }
}
