/*
 * Connects PublicTagActivity's two @Bind fields to their views through ButterKnife: bind finds
 * each id in source and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.TagFlowLayout;

/**
 * 注入控件绑定器
 */

public class PublicTagActivity$$ViewBinder<T extends PublicTagActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so both ids must exist in the activity's layout.
        target.mEvTabText = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_tab_text, "field 'mEvTabText'"), R.id.tv_tab_text, "field 'mEvTabText'");
        target.mTagFlowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.tfl_tag_main, "field 'mTagFlowLayout'"), R.id.tfl_tag_main, "field 'mTagFlowLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mEvTabText = null;
        target.mTagFlowLayout = null;
    }
}
