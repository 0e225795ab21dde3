/*
 * Shows a list of comments, each with its author, date, text, praise and reply counts, and a
 * nested list of replies. initializeViews fills a row from a CommentEntity and wires its clicks.
 * Reply taps go to mCallback, praise taps go through ViewUtils and then update counts locally, and
 * delete and "more replies" go through mAppActionImpl. Successful calls change mList, or a
 * comment's own reply list, in place and then refresh the adapter. mTargetId and mTargetType are
 * given at construction and are sent with every request.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.OnClickReplyCallback;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.ReplyApiResponse;
import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.CommentEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollListView;

import java.util.List;

/**
 * @ClassName: PublicCommentAdapter
 * @Description: 公共评论Adapter
 */
public class PublicCommentAdapter extends BaseListAdapter<CommentEntity> {
    private AppActionImpl mAppActionImpl;  // 公共操作类
    private int mTargetId;                 // 目标Id
    protected String mTargetType = "";          // 目标类型 T-话题 C-课程 I-互动
    protected OnClickReplyCallback mCallback;   // 回复操作回调


    /**
     * @param context      Context
     * @param list         List<CommentEntity>
     * @param mAppActionImpl AppActionImpl
     * @param mTargetId      目标Id
     * @param mTargetType    目标类型
     */
    public PublicCommentAdapter(Context context, List<CommentEntity> list, AppActionImpl mAppActionImpl, int mTargetId, String mTargetType) {
        super(context, list);
        this.mAppActionImpl = mAppActionImpl;
        this.mTargetId = mTargetId;
        this.mTargetType = mTargetType;
    }

    /**
     * Fields of the returned holder are already bound against v by Butter Knife in its
     * constructor.
     */
    @Override
    protected ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_detaillist;
    }

    /**
     * Rows are recycled, so every listener and visibility is set again on each bind.
     * commentEntity.getUserEntity() and AppConstants.loginUserEntity must be non-null, because
     * both are dereferenced here.
     */
    @Override
    protected void initializeViews(final CommentEntity commentEntity, BaseListAdapter.ViewHolder holder, final int position) {
        // The cast holds because holders come from getViewHolder above.
        final ViewHolder mHolder = (ViewHolder) holder;

        // 设置用户基本信息
        final UserEntity mUserEntity = commentEntity.getUserEntity();
        // 设置用户头像
        ViewUtils.setHeadImg(mHolder.civHeadImg, mUserEntity.getUserImg());
        // Rebinding replaces the listener, so a reused row opens the current author and not an
        // earlier one.
        mHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到个人详情
                IntentJumpUtil.jumpPersonInfoIntent(context, mUserEntity.getUserId());
            }
        });
        // 用户名称
        mHolder.tvNameComment.setText(mUserEntity.getNickName());

        // 发表日期
        final String createDate = commentEntity.getCreateDate();
        // Rewrites the server date string as, for example, 2020-01-05 09:30.
        mHolder.tvDateComment.setText(DateUtil.getStringByFormat(createDate, "yyyy-MM-dd HH:mm"));
        // 发表内容
        mHolder.tvContentComment.setText(commentEntity.getContent());
        // 点赞数
        mHolder.tvPraiseInclude.setText(String.valueOf(commentEntity.getZanTotal()));
        // 回复数
        mHolder.tvCommentInclude.setText(String.valueOf(commentEntity.getReplyTotal()));
        // 点赞ui更新
        ViewUtils.updateLeftPraiseUI(mHolder.tvPraiseInclude, commentEntity.getAlreadyZan() == 1);
        // 回复列表初始化
        initCommentReply(commentEntity, position, mHolder);

        // 点击发表回复
        mHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint names the comment's author. updateUI gets the row position, the comment
                // id, the logged-in user and COMMENT_REPLY, so the caller knows the reply targets
                // the comment itself.
                if (mCallback != null) {
                    String hint = context.getString(R.string.hint_comment_reply_input, mUserEntity.getNickName());
                    mCallback.updateUI(hint, position, commentEntity.getCommentId(), AppConstants.loginUserEntity, CommentType.COMMENT_REPLY);
                }
            }
        });
        // 删除自己评论
        boolean isMe = (mUserEntity.getUserId() == AppConstants.loginUserEntity.getUserId());  // 判断是否是自己发表评论

        // Both branches are needed because of recycling. Without GONE, a row reused from one of
        // the user's own comments would keep showing delete on someone else's comment.
        if (isMe) {
            mHolder.ivDeleteComment.setVisibility(View.VISIBLE);
            mHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(commentEntity.getCommentId(), position);
                }
            });
        } else {
            mHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        // 点赞
        mHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is passed through so that zanSuccessUpdate can find the same entity in
                // mList.
                praiseOperate(mHolder.tvPraiseInclude, commentEntity.getCommentId(), position);
            }
        });
    }

    // 初始化回复列表
    protected void initCommentReply(final CommentEntity commentEntity, final int position, final ViewHolder mHolder) {
        // A new reply adapter is created on every bind. It shares the entity's reply list object,
        // so removals here change the entity too.
        final List<CommentReplyEntity> replyList = commentEntity.getReplyList();
        if (replyList != null && replyList.size() > 0) {
            mHolder.vLineComment.setVisibility(View.VISIBLE);
            mHolder.lvReplyComment.setVisibility(View.VISIBLE);
            // 回复数不为空
            final publicReplyAdapter adapter = new publicReplyAdapter(context, replyList, mTargetType);
            // Called with the index of a reply that was deleted. For example, a total of 5 with 3
            // replies shown, deleting index 1, leaves a total of 4, a label of "4" and 2 replies
            // in the list.
            adapter.setBackListener(new IResultBackListener() {
                @Override
                public void resultBack(int idPosition) {
                    int replyTotal = commentEntity.getReplyTotal();  // 刷新总回复
                    commentEntity.setReplyTotal(replyTotal - 1);
                    mHolder.tvCommentInclude.setText(String.valueOf(commentEntity.getReplyTotal()));

                    replyList.remove(idPosition);  // 刷新回复列表
                    adapter.notifyDataSetChanged();
                    // Only the divider is hidden when the last reply goes. The empty list view
                    // itself stays visible until the row is bound again.
                    if (replyList.size() <= 0) {
                        mHolder.vLineComment.setVisibility(View.GONE);
                    }
                }
            });
            mHolder.lvReplyComment.setAdapter(adapter);
            mHolder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
                    // Without a callback, tapping a reply does nothing.
                    if (mCallback != null) {
                        CommentReplyEntity replyEntity = replyList.get(replyPosition);
                        // 判断是否是自己评论的自己
                        if (replyEntity.getReplyUserId() == AppConstants.loginUserEntity.getUserId()) {
                            return;
                        }
                        String hint = context.getString(R.string.hint_comment_reply_input, replyEntity.getReplyNickName());
                        // Builds a minimal UserEntity holding only the reply author's name and id,
                        // to serve as the reply target.
                        UserEntity userEntity = new UserEntity();
                        userEntity.setNickName(replyEntity.getReplyNickName());
                        userEntity.setUserId(replyEntity.getReplyUserId());
                        // Sends the outer comment's row position together with the reply's own id
                        // and the REPLY type.
                        mCallback.updateUI(hint, position, replyEntity.getReplyId(), userEntity, CommentType.REPLY);
                        mHolder.lvReplyComment.clearFocus();
                    }
                }
            });
            // 显示展示更多选项
            if (commentEntity.getReplyTotal() > replyList.size()) {
                mHolder.tvSelectMore.setVisibility(View.VISIBLE);
                String title = context.getString(R.string.group_select_more_reply, "" + (commentEntity.getReplyTotal() - replyList.size()));
                mHolder.tvSelectMore.setText(title);
                mHolder.tvSelectMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMoreReplyList(commentEntity);
                    }
                });
            } else {
                mHolder.tvSelectMore.setVisibility(View.GONE);
            }
        } else {
            mHolder.vLineComment.setVisibility(View.GONE);
            mHolder.lvReplyComment.setVisibility(View.GONE);
            mHolder.tvSelectMore.setVisibility(View.GONE);
        }
    }

    // 获取更多回复
    protected void getMoreReplyList(final CommentEntity commentEntity) {
        // Asks for replies of this comment, passing 0 and the current reply total as the last two
        // numbers. Failures are ignored and leave the row unchanged.
        mAppActionImpl.getRestReplyList(commentEntity.getCommentId(), mTargetId, mTargetType, 0, commentEntity.getReplyTotal(), new IApiCallbackListener<ReplyApiResponse>() {
            @Override
            public void onSuccess(ReplyApiResponse response) {
                if (response.getCode() == 0) {
                    final List<CommentReplyEntity> replyList = response.getReplyList();
                    if (replyList != null && replyList.size() > 0) {
                        List<CommentReplyEntity> orgiReplyList = commentEntity.getReplyList();
                        // Clearing and refilling keeps the same list object the entity holds. It
                        // is non-null here, because the "more" button only appears when that list
                        // was non-empty. notifyDataSetChanged then rebinds the row, which hides
                        // "more" once the list size reaches replyTotal.
                        orgiReplyList.clear();
                        orgiReplyList.addAll(replyList);
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    // 点赞操作
    protected void praiseOperate(final TextView tvPraise, final int targetId, final int position) {
        // The comment target type maps to its praise type, for example C becomes C_M.
        String targetType = "";
        // 目标类型转化
        switch (mTargetType) {
            case "T":
                targetType = "T_M";   // 话题
                break;
            case "C":
                targetType = "C_M";   // 课程
                break;
            case "I":
                targetType = "I_M";   // 互动
                break;
            // For any other target type the tap sends nothing and the counts are left alone.
            default:
                return;
        }
        // 评论点赞
        ViewUtils.praiseOperate(tvPraise, targetId, position, targetType, new OnPraiseClickListener() {
            @Override
            public void zanSuccess(TextView textView, int zanId, int itemPosition) {
                zanSuccessUpdate(textView, itemPosition);
            }
        });
    }

    // 点赞成功相应ui更新
    protected void zanSuccessUpdate(TextView tvPraise, int position) {
        int targetZanTotal;
        CommentEntity commentEntity = mList.get(position);
        // 设置点赞数
        targetZanTotal = commentEntity.getZanTotal();
        int praise = commentEntity.getAlreadyZan();
        if (praise == 1) {  // 已经点过赞
            commentEntity.setAlreadyZan(0);
            commentEntity.setZanTotal(--targetZanTotal);
        } else {  // 没有点过赞
            commentEntity.setAlreadyZan(1);
            commentEntity.setZanTotal(++targetZanTotal);
        }
        tvPraise.setText(String.valueOf(commentEntity.getZanTotal()));
        ViewUtils.updateLeftPraiseUI(tvPraise, commentEntity.getAlreadyZan() == 1);
    }


    // 删除评论
    protected void deleteComment(final int commentId, final int position) {
        mAppActionImpl.deleteCommentReply(commentId, mTargetType, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Only response code 0 removes the comment. If no comment in mList has the id, the
                // list stays as it is but is still invalidated.
                if (response.getCode() == 0) {
                    // Removes by commentId, so a list that shifted while the request ran is fine.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getCommentId() == commentId) {
                            mList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * @param callback OnClickReplyCallback
     * @desc 评论回复点击事件回调设置
     */
    public void setCallback(OnClickReplyCallback callback) {
        // Until a callback is set, tapping the reply count or a reply does nothing.
        this.mCallback = callback;
    }


    /**
     * Butter Knife fills these fields through the matching ViewBinder. Each one must exist in
     * group_adp_topic_detaillist, or binding fails.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.ll_item_comment)
        public RelativeLayout llItemComment;
        @Bind(R.id.tv_praise_include)
        public TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        public TextView tvCommentInclude;
        @Bind(R.id.civ_head_img)
        public CircleImageView civHeadImg;
        @Bind(R.id.tv_name_comment)
        public TextView tvNameComment;
        @Bind(R.id.tv_date_comment)
        public TextView tvDateComment;
        @Bind(R.id.iv_delete_comment)
        public ImageView ivDeleteComment;
        @Bind(R.id.tv_content_comment)
        public TextView tvContentComment;
        @Bind(R.id.v_line_comment)
        public View vLineComment;
        @Bind(R.id.lv_reply_comment)
        public NoScrollListView lvReplyComment;
        @Bind(R.id.tv_select_more)
        public TextView tvSelectMore;

        /**
         * @param v 把item布局设置为当前布局
         */
        ViewHolder(View v) {
            // Binding in the constructor means every field is ready before initializeViews first
            // uses the holder.
            ButterKnife.bind(this, v);
        }

    }
}
