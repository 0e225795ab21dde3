/*
 * Fills each view field of a schoolmate list row holder by looking up a required view by id in the
 * given source and casting it to that field's type, and clears every one of those fields again on
 * unbind. bind must run before the holder's fields are read, since the adapter's row setup reads
 * all of them. unbind sets the same eighteen fields back to null so the holder stops referring to
 * the row's views. The quoted field names in each call are passed only as descriptions, so a
 * lookup or cast failure can name the field concerned.
 */
package com.velsatia.zgxy.schoolmate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;
import com.velsatia.zgxy.utils.widget.NoScrollListView;

/**
 * adapter ViewBinder
 *
 */
public class SchoolmateListAdapter$ViewHolder$$ViewBinder<T extends SchoolmateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps: findRequiredView locates the view by id under source,
     * then castView converts it to the field's declared type, such as CircleImageView or
     * NoScrollListView. Because every lookup is the required kind, a layout missing any of these
     * ids stops binding at that field rather than leaving it null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'");
        target.civHeadImg = finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
        view = finder.findRequiredView(source, R.id.tv_share_type, "field 'tvShareType'");
        target.tvShareType = finder.castView(view, R.id.tv_share_type, "field 'tvShareType'");
        view = finder.findRequiredView(source, R.id.tv_share_content, "field 'tvShareContent'");
        target.tvShareContent = finder.castView(view, R.id.tv_share_content, "field 'tvShareContent'");
        view = finder.findRequiredView(source, R.id.ll_share_content, "field 'llShareContent'");
        target.llShareContent = finder.castView(view, R.id.ll_share_content, "field 'llShareContent'");
        view = finder.findRequiredView(source, R.id.iv_share_content_img, "field 'ivShareContentImg'");
        target.ivShareContentImg = finder.castView(view, R.id.iv_share_content_img, "field 'ivShareContentImg'");
        view = finder.findRequiredView(source, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
        target.tvShareContentTitle = finder.castView(view, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
        view = finder.findRequiredView(source, R.id.nsgd_share_img, "field 'nsgdShareImg'");
        target.nsgdShareImg = finder.castView(view, R.id.nsgd_share_img, "field 'nsgdShareImg'");
        view = finder.findRequiredView(source, R.id.tv_date_report, "field 'tvDateReport'");
        target.tvDateReport = finder.castView(view, R.id.tv_date_report, "field 'tvDateReport'");
        view = finder.findRequiredView(source, R.id.tv_source_type, "field 'tvSourceType'");
        target.tvSourceType = finder.castView(view, R.id.tv_source_type, "field 'tvSourceType'");
        view = finder.findRequiredView(source, R.id.iv_share_delete, "field 'ivShareDelete'");
        target.ivShareDelete = finder.castView(view, R.id.iv_share_delete, "field 'ivShareDelete'");
        view = finder.findRequiredView(source, R.id.rl_comment_schoolmate, "field 'rlCommentSchoolmate'");
        target.rlCommentSchoolmate = finder.castView(view, R.id.rl_comment_schoolmate, "field 'rlCommentSchoolmate'");
        view = finder.findRequiredView(source, R.id.iv_praise_schoolmate, "field 'ivPraiseSchoolmate'");
        target.ivPraiseSchoolmate = finder.castView(view, R.id.iv_praise_schoolmate, "field 'ivPraiseSchoolmate'");
        view = finder.findRequiredView(source, R.id.tv_praise_name, "field 'tvPraiseName'");
        target.tvPraiseName = finder.castView(view, R.id.tv_praise_name, "field 'tvPraiseName'");
        view = finder.findRequiredView(source, R.id.v_line_comment, "field 'vLineComment'");
        // The divider is held as a plain View, so it is assigned directly with no cast step.
        target.vLineComment = view;
        view = finder.findRequiredView(source, R.id.lv_reply_comment, "field 'lvReplyComment'");
        target.lvReplyComment = finder.castView(view, R.id.lv_reply_comment, "field 'lvReplyComment'");
        view = finder.findRequiredView(source, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        target.tvPraiseInclude = finder.castView(view, R.id.tv_praise_include, "field 'tvPraiseInclude'");
        view = finder.findRequiredView(source, R.id.tv_comment_include, "field 'tvCommentInclude'");
        target.tvCommentInclude = finder.castView(view, R.id.tv_comment_include, "field 'tvCommentInclude'");
    }

    /**
     * Clears exactly the fields that bind sets, one for one, so a field added to bind must also be
     * cleared here to keep the two in step.
     */
    @Override public void unbind(T target) {
        target.civHeadImg = null;
        target.tvUserNickname = null;
        target.tvShareType = null;
        target.tvShareContent = null;
        target.llShareContent = null;
        target.ivShareContentImg = null;
        target.tvShareContentTitle = null;
        target.nsgdShareImg = null;
        target.tvDateReport = null;
        target.tvSourceType = null;
        target.ivShareDelete = null;
        target.rlCommentSchoolmate = null;
        target.ivPraiseSchoolmate = null;
        target.tvPraiseName = null;
        target.vLineComment = null;
        target.lvReplyComment = null;
        target.tvPraiseInclude = null;
        target.tvCommentInclude = null;
    }
}
