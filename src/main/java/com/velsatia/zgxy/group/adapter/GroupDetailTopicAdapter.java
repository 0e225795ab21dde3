/*
 * Fills the rows of the comment list under a group topic from CommentEntity items, reusing the
 * holder, mCallback, initCommentReply, deleteComment and praiseOperate inherited from
 * PublicCommentAdapter. Tapping the reply count or anywhere on the row sends the same reply hint,
 * position, comment id and author to mCallback as a COMMENT_REPLY. The delete icon appears only on
 * the logged-in user's own comments, and praise taps pass the comment id and row position to the
 * inherited praiseOperate.
 */
package com.velsatia.zgxy.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.CommentType;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.main.adapter.PublicCommentAdapter;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.CommentEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;

import java.util.List;

/**
 * 圈子话题详情中的评论列表适配器
 */
public class GroupDetailTopicAdapter extends PublicCommentAdapter {

	public GroupDetailTopicAdapter(Context context, List<CommentEntity> list, AppActionImpl actionImpl,int targetType,String contentType) {
		// Passes all five arguments to the parent unchanged; this class adds no state of its own.
		super(context, list,actionImpl,targetType,contentType);
	}

	@Override
	protected void initializeViews(final CommentEntity entity, BaseListAdapter.ViewHolder holder,final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final UserEntity user = entity.getUserEntity();
		ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
		viewHolder.civHeadImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				IntentJumpUtil.jumpPersonInfoIntent(context,user.getUserId());
			}
		});
		viewHolder.tvNameComment.setText(user.getNickName());
		String createDate = entity.getCreateDate();
		// Shows the creation time reformatted as year-month-day hour:minute.
		viewHolder.tvDateComment.setText(DateUtil.getStringByFormat(createDate, "yyyy-MM-dd HH:mm"));
		// 设置评论内容
		viewHolder.tvContentComment.setText(entity.getContent());
		// 设置点赞数量
		viewHolder.tvPraiseInclude.setText(String.valueOf(entity.getZanTotal()));
		// 设置回帖数量
		viewHolder.tvCommentInclude.setText(String.valueOf(entity.getReplyTotal()));

		// 设置点赞可用状态
		ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, entity.getAlreadyZan() == 1);
		// 初始化多条回复内容
		initCommentReply(entity,position,viewHolder);

		// 点击'回复'按钮
		viewHolder.tvCommentInclude.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no mCallback set, reply taps do nothing. The hint is the format string
				// filled with the author's nickname.
				if (mCallback != null) {
					String text = context.getString(R.string.hint_comment_reply_input,user.getNickName());
					mCallback.updateUI(text, position, entity.getCommentId(), user,
							CommentType.COMMENT_REPLY);
				}
			}
		});
		// The comparison uses the global logged-in user. In the else branch the icon is hidden, so
		// a reused row view does not keep it visible for someone else's comment.
		if(user.getUserId() == AppConstants.loginUserEntity.getUserId()){
			viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
			viewHolder.ivDeleteComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion goes by comment id.
					deleteComment(entity.getCommentId(),position);
				}
			});
		}else{
			viewHolder.ivDeleteComment.setVisibility(View.GONE);
		}
		// 点击条目区域同样回复该评论
		viewHolder.llItemComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Uses the same arguments as the reply-count handler, so both entry points produce
				// an identical reply prompt.
				if (mCallback != null) {
					String text = context.getString(R.string.hint_comment_reply_input,user.getNickName());
					mCallback.updateUI(text, position, entity.getCommentId(), user,
							CommentType.COMMENT_REPLY);
				}
			}
		});

		// 点击'点赞'按钮
		viewHolder.tvPraiseInclude.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the row's praise view and position along with the comment id, so the
				// inherited method can update that specific row.
				praiseOperate(viewHolder.tvPraiseInclude, entity.getCommentId(), position);

			}
		});

	}

}
