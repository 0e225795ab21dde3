/*
 * Binds the publish screen's text box and picture strip to SchoolmatePublishDynamicActivity
 * through ButterKnife, casting each required view to its field type, and clears both fields on
 * unbind. It has no parent binder to call first.
 */
package com.velsatia.zgxy.schoolmate;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class SchoolmatePublishDynamicActivity$$ViewBinder<T extends SchoolmatePublishDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mEtPublishContent = finder.castView(finder.findRequiredView(source, R.id.et_publish_dynamic, "field 'mEtPublishContent'"), R.id.et_publish_dynamic, "field 'mEtPublishContent'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_image_include, "field 'mRecyclerView'"), R.id.rv_image_include, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mEtPublishContent = null;
        target.mRecyclerView = null;
    }
}
