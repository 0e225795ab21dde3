/*
 * Reconfigures a SweetAlertDialog supplied by the caller into progress, error, success, warning or
 * two-button form and shows it. One dialog instance can therefore move between states, for example
 * from progress to success, without being rebuilt. getProgressDialog builds a new progress dialog.
 * Every other method first returns quietly when the dialog is null, then changes the dialog's type
 * and text. The show methods call show only when the dialog is not already visible, so a visible
 * dialog is updated in place. Settings such as cancelability stay on the dialog from one call to
 * the next.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.velsatia.zgxy.utils.widget.sweetalert.SweetAlertDialog;

/**
 * dialog工具类
 */

public class AlertUtil {

    /**
     * create progress dialog
     */
    public static SweetAlertDialog getProgressDialog(Context mContext, int mColor, String messaging) {
        // The dialog is returned without being shown, so the caller must show it, for example
        // through showProgressDialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext);
        pDialog.getProgressHelper().setBarColor(mColor);
        pDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(messaging);
        return pDialog;
    }

    public static void showProgressDialog(SweetAlertDialog dialog, int mColor, String messaging) {
        if (dialog == null) return;
        dialog.getProgressHelper().setBarColor(mColor);
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(messaging);
        // Neither the back key nor a touch outside can close a progress dialog, so it stays open
        // until code dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showErrorDialog(SweetAlertDialog dialog, String title, String message) {
        if (dialog == null) return;
        // The message argument becomes the text of the confirm button, not body text.
        dialog.setTitleText(title).setConfirmText(message).changeAlertType(SweetAlertDialog.ERROR_TYPE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showSuccessDialog(SweetAlertDialog dialog, String title, String message) {
        if (dialog == null) return;
        dialog.setTitleText(title).setConfirmText(message).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shown as WARNING_TYPE, with the caller's listener attached to the confirm button.
     */
    public static void showSureSuccessDialog(SweetAlertDialog dialog, String title, String message, SweetAlertDialog.OnSweetClickListener listener) {
        if (dialog == null) return;
        dialog.setTitleText(title).setConfirmText(message).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        dialog.setConfirmClickListener(listener);
        // Returning true for the back key consumes it, so back cannot close this dialog. Other
        // keys fall through to default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showButtonDialog(final SweetAlertDialog dialog, String title, String content,
                                        String btn01, String btn02, SweetAlertDialog.OnSweetClickListener listener) {
        if (dialog == null) return;
        // Unlike the progress form, a touch outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(title).showContentText(true)
                .setConfirmText(btn01).setContentText(content)
                .setCancelText(btn02).showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The cancel button only dismisses. The caller's listener is attached to
                        // the confirm button alone.
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(listener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showWarningDialog(SweetAlertDialog dialog, String title, String cancle) {
        if (dialog == null) return;
        // The cancle argument becomes the text of the confirm button.
        dialog.setTitleText(title).setConfirmText(cancle).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(SweetAlertDialog dialog) {
        if (dialog == null) return;
        dialog.dismiss();
    }

    public static void cancelDialog(SweetAlertDialog dialog) {
        if (dialog == null) return;
        // Unlike dismissDialog, this also runs dismissWithAnimation(true) and cancel after the
        // plain dismiss.
        dialog.dismiss();
        dialog.dismissWithAnimation(true);
        dialog.cancel();
    }

}
