/*
 * Fills each row of the notice-and-announcement list from an AnnounceEntity. BaseListAdapter asks
 * getLayout for the row layout, getViewHolder wraps an inflated row, and initializeViews writes
 * one item's title, icon, modified date, praise count and comment count into that holder. The
 * nested ViewHolder binds its five views through ButterKnife in its constructor.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;

import java.util.List;

/**
 * 通知公告列表适配器
 */
public class AnnounceListAdapter extends BaseListAdapter<AnnounceEntity> {

    public AnnounceListAdapter(Context context, List<AnnounceEntity> data) {
        super(context, data);
    }

    /**
     * Returns this class's own holder type, which initializeViews later casts back to reach the
     * bound fields.
     */
    @Override
    protected ViewHolder getViewHolder(View v) {
        return new AnnounceListAdapter.ViewHolder(v);
    }

    @Override
    protected void initializeViews(AnnounceEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // The cast relies on the base class handing back the holder that getViewHolder created for
        // this row.
        AnnounceListAdapter.ViewHolder hold = (AnnounceListAdapter.ViewHolder) holder;
        hold.tvTitleInfo.setText(object.getTitle());
        // The same default course drawable is passed for both drawable arguments of displayImage.
        ImageLoad.getInstance().displayImage(context, hold.ivHeadInfo,
                object.getIcon(),
                R.drawable.include_course_default,
                R.drawable.include_course_default);
        hold.tvDateInfo.setText(object.getModifiedDate());
        // Counts go through String.valueOf so setText receives text; an int passed directly would
        // be read as a string resource id.
        hold.tvPraiseInclude.setText(String.valueOf(object.getZanTotal()));
        hold.tvCommentInclude.setText(String.valueOf(object.getCommentTotal()));
    }

    @Override
    protected int getLayout() {
        return R.layout.main_adp_announce;
    }

    /**
     * Extends the base holder so it can travel through BaseListAdapter; the ButterKnife.bind call
     * fills the annotated fields.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_head_info)
        ImageView ivHeadInfo;
        @Bind(R.id.tv_title_info)
        TextView tvTitleInfo;
        @Bind(R.id.tv_date_info)
        TextView tvDateInfo;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
