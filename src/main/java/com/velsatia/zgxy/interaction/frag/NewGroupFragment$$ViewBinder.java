/*
 * Binds the fragment's three views to its fields and clears them again on unbind. Each view is
 * looked up by id through ButterKnife's Finder and cast to the field's widget type.
 */
package com.velsatia.zgxy.interaction.frag;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;

public class NewGroupFragment$$ViewBinder<T extends com.velsatia.zgxy.interaction.frag.NewGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // inflated layout, so all three views must exist there before castView converts each one.
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = (SwipeListView) finder.castView(view, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.imgbtn_group_menu, "field 'mImgBtnMenu'");
    target.mImgBtnMenu = (ImageButton) finder.castView(view, R.id.imgbtn_group_menu, "field 'mImgBtnMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mLoadMoreListView = null;
    target.mImgBtnMenu = null;
  }
}
