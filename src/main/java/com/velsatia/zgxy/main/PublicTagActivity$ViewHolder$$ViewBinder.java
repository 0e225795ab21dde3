/*
 * Fills the three fields of one PublicTagActivity.ViewHolder from a single inflated tag item: bind
 * resolves each id inside the item view passed as source and casts it, and unbind clears the
 * fields.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * 注入控件绑定器
 */

public class PublicTagActivity$ViewHolder$$ViewBinder<T extends PublicTagActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // All three ids must be present in the item layout, because a missing one makes
        // findRequiredView fail with the quoted field name instead of leaving a null field.
        target.rlTagRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.rl_tag_root, "field 'rlTagRoot'"), R.id.rl_tag_root, "field 'rlTagRoot'");
        target.tvTextTag = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_text_tag, "field 'tvTextTag'"), R.id.tv_text_tag, "field 'tvTextTag'");
        target.ivSelectTag = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.iv_select_tag, "field 'ivSelectTag'"), R.id.iv_select_tag, "field 'ivSelectTag'");
    }

    @Override
    public void unbind(T target) {
        target.rlTagRoot = null;
        target.tvTextTag = null;
        target.ivSelectTag = null;
    }
}
