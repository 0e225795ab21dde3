/*
 * Fills the rows of a group's topic list from TopicListEntity items: author avatar and name, date,
 * text, praise and comment counts, and an optional image grid. getLayout, getViewHolder and
 * initializeViews override the base adapter's hooks, and the holder's fields are bound by
 * ButterKnife from the row's ids. Praise taps toggle the praise state and count stored on the
 * entity and redraw the praise view. Delete taps go through GroupActionImpl and, on success,
 * remove the entity from mList and refresh the whole list.
 */
package com.velsatia.zgxy.group.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.group.TopicListEntity;
import com.velsatia.zgxy.schoolmate.adapter.OriginalImageAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailAdapter extends BaseListAdapter<TopicListEntity> {

	/**
	 * Holds the Activity itself, because the base class receives only its application context;
	 * this is the one handed to ViewUtils.showImages.
	 */
	private Activity activity;
	/**
	 * Pixel size for each grid image: screen width less a 24dp margin, split three ways with
	 * integer division. For a 1080 px screen where 24dp is 72 px, (1080 - 72) / 3 = 336.
	 */
	private int wh;
    private GroupActionImpl mActionImpl;
	private OriginalImageAdapter mGridAdapter;

	public GroupDetailAdapter(Activity context, List<TopicListEntity> list,GroupActionImpl actionImpl) {
		super(context.getApplicationContext(), list);
		wh = (DisplayUtil.getScreenWidth(context) - context.getResources()
				.getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
        mActionImpl = actionImpl;
		activity = context;
	}

	@Override
	protected ViewHolder getViewHolder(View contentView) {
		return new ViewHolder(contentView);
	}
	
	@Override
	protected void initializeViews(final TopicListEntity entity, BaseListAdapter.ViewHolder holder,int position) {
		 // The cast holds because getViewHolder builds this class's ViewHolder for every row.
		 final ViewHolder viewHolder = (ViewHolder) holder;
		 final UserEntity user = entity.getUserEntity();
		 ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
		 viewHolder.civHeadImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Uses the base class's context, which is the application context passed to
					// super, not the Activity.
					IntentJumpUtil.jumpPersonInfoIntent(context,user.getUserId());
				}
			});
		viewHolder.tvNameTopic.setText(user.getNickName());
		// Only the part before the first space is shown. A value with no space yields the whole
		// string as str[0].
		String str[] = entity.getModifiedDate().split(" ");

		viewHolder.tvDateTopic.setText(str[0]);
		viewHolder.tvContentTopic.setText(entity.getTopicContent());

		String zanTotal = String.valueOf(entity.getZanTotal());
		final TextView tvPraiseInclude = viewHolder.tvPraiseInclude;
		tvPraiseInclude.setText(zanTotal);

		// The click listener is attached on every bind, so it always refers to the entity
		// currently shown in this row.
		zanOperate(entity, tvPraiseInclude);
		ViewUtils.updateLeftPraiseUI(tvPraiseInclude, entity.getAlreadyZan() == 1);

		String commentTotal = String.valueOf(entity.getCommentTotal());
		viewHolder.tvCommentInclude.setText(commentTotal);
		// The delete button appears only on the logged-in user's own topics. The else branch hides
		// it, so a row view reused for another user's topic does not keep it visible.
		if(user.getUserId() == AppConstants.loginUserEntity.getUserId()){
			viewHolder.tvDeleteTopic.setVisibility(View.VISIBLE);
			viewHolder.tvDeleteTopic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mActionImpl.deleteTopic(entity.getTopicId(), new IApiCallbackListener<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response) {
							// Only code 0 counts as success. remove(Object) drops the entity by
							// equals, and notifyDataSetChanged redraws the list. A non-zero code
							// or onFailure leaves the list unchanged and shows nothing.
							if(response.getCode() == 0){
								mList.remove(entity);
								notifyDataSetChanged();
							}
						}

						@Override
						public void onFailure(String code, String explanation) {
						}
					});
				}
			});
		}else{
			viewHolder.tvDeleteTopic.setVisibility(View.GONE);
		}
	// A null or empty image list hides the grid entirely instead of showing an empty one.
	ArrayList<String> list = entity.getTopicImgList();
		if (list != null && list.size() > 0) {
			viewHolder.gvImageTopic.setVisibility(View.VISIBLE);
			ViewUtils.showImages(activity, viewHolder.gvImageTopic, list, wh);
		} else {
			viewHolder.gvImageTopic.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends the topic id, 0 and "T" to ViewUtils.praiseOperate. On success it flips the entity's
	 * praise flag and adjusts the count by one: a total of 5 with the flag at 1 becomes 4 with 0,
	 * and 5 with the flag at 0 becomes 6 with 1. The text is then redrawn from the entity, so a
	 * later rebind of the row shows the same values.
	 */
	private void zanOperate(final TopicListEntity entity, final TextView tvPraiseInclude) {
		tvPraiseInclude.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.praiseOperate(tvPraiseInclude, entity.getTopicId(), 0, "T",
						new OnPraiseClickListener() {
							@Override
							public void zanSuccess(TextView tvZan, int zanId, int position) {
								int zanTotal = entity.getZanTotal();
								if (entity.getAlreadyZan() == 1) {// 当前为点赞状态
									entity.setZanTotal(--zanTotal);
									entity.setAlreadyZan(0);
								} else {
									entity.setZanTotal(++zanTotal);
									entity.setAlreadyZan(1);
								}
								ViewUtils.updateLeftPraiseUI(tvZan, entity.getAlreadyZan() == 1);
								tvZan.setText(String.valueOf(entity.getZanTotal()));
							}
						});

			}
		});
	}

	/**
	 * Every field is filled by ButterKnife.bind in the constructor. The delete control is an
	 * ImageView despite its tv prefix.
	 */
	static class ViewHolder extends BaseListAdapter.ViewHolder {
		@Bind(R.id.civ_head_img)
		CircleImageView civHeadImg;
		@Bind(R.id.tv_name_topic)
		TextView tvNameTopic;
		@Bind(R.id.tv_date_topic)
		TextView tvDateTopic;
		@Bind(R.id.tv_delete_topic)
		ImageView tvDeleteTopic;
		@Bind(R.id.tv_content_topic)
		TextView tvContentTopic;
		@Bind(R.id.gv_image_topic)
		NoScrollGridView gvImageTopic;
		@Bind(R.id.tv_praise_include)
		TextView tvPraiseInclude;
		@Bind(R.id.tv_comment_include)
		TextView tvCommentInclude;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected int getLayout() {
		// The item_detail_list layout must contain every id the holder binds.
		return R.layout.item_detail_list;
	}

}
