/*
 * Wires the update dialog's widgets into an UploadDialogView: bind copies each view from the
 * inflated layout into the target's fields, and unbind clears those same eight fields again.
 * ButterKnife.bind(this, view) in UploadDialogView.show drives bind, so the target fields stay
 * null until the dialog has first been built.
 */
package com.velsatia.zgxy.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.NumberProgressBar;

public class UploadDialogView$$ViewBinder<T extends UploadDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View is reused for every lookup. Each pair of lines first finds the view by
        // id in source and then casts it to the field's declared type. The quoted text names the
        // field in ButterKnife's error if the id is absent or the view has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_dialog, "field 'tvTitleDialog'");
        target.tvTitleDialog = finder.castView(view, R.id.tv_title_dialog, "field 'tvTitleDialog'");
        view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
        target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
        view = finder.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
        target.tvCancelDialog = finder.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
        view = finder.findRequiredView(source, R.id.tv_sure_dialog, "field 'tvSureDialog'");
        target.tvSureDialog = finder.castView(view, R.id.tv_sure_dialog, "field 'tvSureDialog'");
        view = finder.findRequiredView(source, R.id.ll_popup_view, "field 'llPopupView'");
        target.llPopupView = finder.castView(view, R.id.ll_popup_view, "field 'llPopupView'");
        view = finder.findRequiredView(source, R.id.pb_download_bar, "field 'pbDownloadBar'");
        target.pbDownloadBar = finder.castView(view, R.id.pb_download_bar, "field 'pbDownloadBar'");
        view = finder.findRequiredView(source, R.id.ll_update_view, "field 'llUpdateView'");
        target.llUpdateView = finder.castView(view, R.id.ll_update_view, "field 'llUpdateView'");
        view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the dialog's views. The fields cleared
        // here must match the list assigned in bind.
        target.tvTitleDialog = null;
        target.tvContentDialog = null;
        target.tvCancelDialog = null;
        target.tvSureDialog = null;
        target.llPopupView = null;
        target.pbDownloadBar = null;
        target.llUpdateView = null;
        target.ivLine = null;
    }
}
