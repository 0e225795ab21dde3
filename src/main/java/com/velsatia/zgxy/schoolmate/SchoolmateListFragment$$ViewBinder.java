/*
 * Binds and releases the reply bar and publish button views of SchoolmateListFragment through
 * ButterKnife, on top of the parent list binder. bind lets the superclass bind its views first,
 * then looks up each required view by id and casts it to the field's type. unbind clears the same
 * fields after the superclass unbinds, so the fragment keeps no view references afterwards.
 */
package com.velsatia.zgxy.schoolmate;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class SchoolmateListFragment$$ViewBinder<T extends SchoolmateListFragment> extends BaseRelativeListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mLlReply = finder.castView(finder.findRequiredView(source, R.id.ll_reply, "field 'mLlReply'"), R.id.ll_reply, "field 'mLlReply'");
        target.mEtContentReply = finder.castView(finder.findRequiredView(source, R.id.et_content_reply, "field 'mEtContentReply'"), R.id.et_content_reply, "field 'mEtContentReply'");
        target.mTvPublishReply = finder.castView(finder.findRequiredView(source, R.id.tv_publish_reply, "field 'mTvPublishReply'"), R.id.tv_publish_reply, "field 'mTvPublishReply'");
        // The divider line is kept as a plain View, so no cast is needed.
        target.mVLineReply = finder.findRequiredView(source, R.id.v_line_reply, "field 'mVLineReply'");
        target.mImgBtnPublish = finder.castView(finder.findRequiredView(source, R.id.imgbtn_schoolmate_publish, "field 'mImgBtnPublish'"), R.id.imgbtn_schoolmate_publish, "field 'mImgBtnPublish'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mLlReply = null;
        target.mEtContentReply = null;
        target.mTvPublishReply = null;
        target.mVLineReply = null;
        target.mImgBtnPublish = null;
    }
}
