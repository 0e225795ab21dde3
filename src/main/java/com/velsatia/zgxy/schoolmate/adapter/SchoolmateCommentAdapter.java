/*
 * Binds comment rows built on BaseListAdapter, which takes the row layout from getLayout and its
 * holder from getViewHolder. Each row shows the comment text and the commented share, as its image
 * when one exists and otherwise as its title. The row date reads "today" or "yesterday" from
 * getDaysAgo, or else a day-month string styled in two text sizes.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateCommentEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateShareEntity;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.Calendar;
import java.util.List;

public class SchoolmateCommentAdapter  extends BaseListAdapter<SchoolmateCommentEntity> {

    public SchoolmateCommentAdapter(Context context, List<SchoolmateCommentEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View baseView) {
        return new ViewHolder(baseView);
    }

    @Override
    protected void initializeViews(SchoolmateCommentEntity entity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String commentContent = entity.getCommentContent();
        // The text is set only when the comment is non-empty; an empty comment leaves the view's
        // current text in place.
        if(!StrUtil.isEmpty(commentContent)) {
            viewHolder.tvContentComment.setText(commentContent);
        }

        SchoolmateShareEntity shareEntity = entity.getShareEntity();
        // With no share entity, neither the image's nor the title's visibility is changed.
        if(shareEntity != null) {
            String shareImg = shareEntity.getShareImg();
            if(!StrUtil.isEmpty(shareImg)) {
                // An image takes precedence over the title, and only one of the two is made
                // visible.
                viewHolder.ivImgComment.setVisibility(View.VISIBLE);
                viewHolder.tvTitleComment.setVisibility(View.GONE);
                ImageLoad.getInstance().displayImage(context, viewHolder.ivImgComment, shareImg, R.drawable.include_course_default, R.drawable.include_course_default);
            } else {
                viewHolder.ivImgComment.setVisibility(View.GONE);
                viewHolder.tvTitleComment.setVisibility(View.VISIBLE);
                viewHolder.tvTitleComment.setText(shareEntity.getShareTitle());
            }
        }
        String createDate = entity.getCreateDate();
        long daysAgo = getDaysAgo(createDate);
        if(daysAgo == 0) {
            viewHolder.tvDateComment.setText(context.getResources().getString(R.string.today));
        } else if(daysAgo == 1){
            viewHolder.tvDateComment.setText(context.getResources().getString(R.string.yesterday));
        } else {
            // The "ddMM" pattern puts the day before the month, and the result is inserted into
            // the schoolmate_share_date string.
            String format = DateUtil.getStringByFormat(DateUtil.getMillis(createDate), "ddMM");
            String dateFormat1 = context.getResources().getString(R.string.schoolmate_share_date, format);
            SpannableString spannable = new SpannableString(dateFormat1);
            // Characters 0–1 get the 20sp style and the rest gets 14sp. Example: in a 6-character
            // string, indices 0–1 are large and indices 2–5 are small.
            spannable.setSpan(new TextAppearanceSpan(context,R.style.style_text_size_20sp), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(context,R.style.style_text_size_14sp), 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDateComment.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Counts whole 24-hour spans elapsed, not calendar days. Example: created 23:00 yesterday and
     * viewed at 08:00 is 9 hours, giving 0 ("today"); 30 hours gives 1. A future time up to 24
     * hours ahead also truncates to 0.
     */
    private long getDaysAgo(String createDate) {
        Calendar now = Calendar.getInstance();
        long millis = DateUtil.getMillis(createDate);
        long difference = now.getTimeInMillis() - millis;
        return difference / (24 * 60 * 60 * 1000);
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_comment;
    }

    /**
     * Looks up the four row views once when the holder is created.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {

        private TextView tvDateComment;
        private TextView tvContentComment;
        private ImageView ivImgComment;
        private TextView tvTitleComment;

        public ViewHolder(View view) {
            tvDateComment = (TextView) view.findViewById(R.id.tv_date_comment);
            tvContentComment = (TextView) view.findViewById(R.id.tv_content_comment);
            ivImgComment = (ImageView) view.findViewById(R.id.iv_img_comment);
            tvTitleComment = (TextView) view.findViewById(R.id.tv_title_comment);
        }
    }
}
