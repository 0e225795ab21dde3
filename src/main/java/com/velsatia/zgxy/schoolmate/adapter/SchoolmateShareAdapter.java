/*
 * Binds share rows built on BaseListAdapter, which supplies the layout from getLayout and the
 * holder from getViewHolder. Each row shows the optional text, the first image of the share and a
 * title, which is hidden for target type "D". A relative date comes from getDaysAgo: "today",
 * "yesterday", or a day-month string styled in two text sizes.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateShareListEntity;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.Calendar;
import java.util.List;

public class SchoolmateShareAdapter  extends BaseListAdapter<SchoolmateShareListEntity> {

    public SchoolmateShareAdapter(Context context, List<SchoolmateShareListEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View baseView) {
        return new ViewHolder(baseView);
    }

    @Override
    protected void initializeViews(SchoolmateShareListEntity entity, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String content = entity.getContent();
        // Visibility is set in both branches, so a row view used for another entity shows only
        // this entity's content.
        if(StrUtil.isEmpty(content)) {
            viewHolder.tvContentShare.setVisibility(View.GONE);
        } else {
            viewHolder.tvContentShare.setVisibility(View.VISIBLE);
            viewHolder.tvContentShare.setText(content);
        }

        // Only the first image is shown. A null or empty list leaves imgUrl null, which hides the
        // image view.
        List<String> shareImgList = entity.getShareImgList();
        String imgUrl = null;
        if(shareImgList != null && shareImgList.size() >0 ) {
            imgUrl = shareImgList.get(0);
        }
        if(StrUtil.isEmpty(imgUrl)) {
            viewHolder.ivImgShare.setVisibility(View.GONE);
        } else {
            viewHolder.ivImgShare.setVisibility(View.VISIBLE);
            setImage(imgUrl, viewHolder.ivImgShare);
        }
        String targetType = entity.getTargetType();
        // "D".equals is safe when targetType is null; a null type shows the title.
        if("D".equals(targetType)) {
            viewHolder.tvTitleShare.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitleShare.setVisibility(View.VISIBLE);
            viewHolder.tvTitleShare.setText(entity.getTitle());
        }

        String createDate = entity.getCreateDate();
        long daysAgo = getDaysAgo(createDate);
        if(daysAgo == 0) {
            viewHolder.tvDateShare.setText(context.getResources().getString(R.string.today));
        } else if(daysAgo == 1){
            viewHolder.tvDateShare.setText(context.getResources().getString(R.string.yesterday));
        } else {
            // The "ddMM" pattern puts the day before the month, and the result fills the
            // schoolmate_share_date string.
            String format = DateUtil.getStringByFormat(DateUtil.getMillis(createDate), "ddMM");
            String dateFormat1 = context.getResources().getString(R.string.schoolmate_share_date, format);
            SpannableString spannable = new SpannableString(dateFormat1);
            // Characters 0–1 are styled 20sp and the remainder 14sp. Example: in a 6-character
            // string, indices 0–1 are large and indices 2–5 are small.
            spannable.setSpan(new TextAppearanceSpan(context,R.style.style_text_size_20sp), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(context,R.style.style_text_size_14sp), 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDateShare.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Whole 24-hour spans since creation, truncated. Example: 47 hours ago gives 1 ("yesterday"),
     * 48 hours gives 2 and shows the date; a time up to a day in the future gives 0.
     */
    private long getDaysAgo(String createDate) {
        Calendar now = Calendar.getInstance();
        long millis = DateUtil.getMillis(createDate);
        long difference = now.getTimeInMillis() - millis;
        return difference / (24 * 60 * 60 * 1000);
    }

    /**
     * initializeViews calls this only with a non-empty URL, so the branch it reaches is the
     * ImageLoad call, which uses the same default drawable as placeholder and error image.
     */
    private void setImage(String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoad.getInstance().displayImage(context, imageView, imgUrl, R.drawable.include_course_default, R.drawable.include_course_default);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_share;
    }

    /**
     * Looks up the four row views once when the holder is created.
     */
    protected static class ViewHolder extends BaseListAdapter.ViewHolder {

        private TextView tvDateShare;
        private ImageView ivImgShare;
        private TextView tvContentShare;
        private TextView tvTitleShare;

        public ViewHolder(View view) {
            tvDateShare = (TextView) view.findViewById(R.id.tv_date_share);
            ivImgShare = (ImageView) view.findViewById(R.id.iv_img_share);
            tvContentShare = (TextView) view.findViewById(R.id.tv_content_share);
            tvTitleShare = (TextView) view.findViewById(R.id.tv_title_share);
        }
    }
}
