/*
 * Builds and shows bottom option sheets and centred confirm, edit and share dialogs as a
 * PopupWindow over an activity window, and reports taps through one OnClickPopupListener. Each
 * public show method inflates its content into mView and binds it through a view holder. It then
 * passes the view to a showPopup variant that creates mPopupWindow, dims the host window and
 * displays the popup. mView and mPopupWindow are kept per instance, so later show calls reuse what
 * the first call built; only the text-based publish prompt rebuilds both. Handlers read the
 * listener field at tap time, so setListener only has to run before a tap.
 */
package com.velsatia.zgxy.base.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.utils.EMoJiInputFilter;
import com.velsatia.zgxy.utils.PermissionHelper;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;

/**
 * 所有应用的popupwindow
 */
public class AppPopupWindow {

    /**
     * Created by the first showPopup call from that call's view and reused by later showPopup
     * calls; only showPopupInit replaces it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Content view shared by all show methods. It is built by whichever show method runs first and
     * stays until showJudgeTextPopupContent with text replaces it.
     */
    private View mView;
    /**
     * Tag that makes the first two options open the camera or album directly; any other tag,
     * including TYPE_SET_DEGREE and the empty string, sends those taps to the listener.
     */
    private static final String TYPE_GET_CAMERA = "camera";
    private static final String TYPE_SET_DEGREE = "degree";
    /**
     * Set only by getContentViewPopup; the show methods refresh its content text when it is
     * non-null.
     */
    private DialogContentViewHolder mContentViewHoder;
    /**
     * Read at tap time by each click handler; null is allowed and skips the callback.
     */
    private OnClickPopupListener listener;

    //创建底部选项popuwindow
    private View getCameraView(final Activity activity, @StringRes int titleId, @StringRes int cameraId, @StringRes int albumId
            , final String type) {
        // Inflates the option sheet and hides each row whose string id is 0. For example, the
        // comment popup passes titleId 0 and cameraId 0, which leaves only the album row and
        // cancel. The 0 check also keeps setText(int) from receiving an invalid resource id.
        View popAllChoice = LayoutInflater.from(activity).inflate(R.layout.include_camera_popup, null);
        TextView titleTv = (TextView) popAllChoice.findViewById(R.id.tv_title_popup);
        TextView cameraTv = (TextView) popAllChoice.findViewById(R.id.tv_camera_popup);
        TextView albumTv = (TextView) popAllChoice.findViewById(R.id.tv_album_popup);
        TextView cancelTv = (TextView) popAllChoice.findViewById(R.id.tv_cancel_popup);
        View lineView1 = popAllChoice.findViewById(R.id.v_line_1);
        View lineView2 = popAllChoice.findViewById(R.id.v_line_2);
        //初始化显示样式
        if (titleId == 0) {
            titleTv.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
        } else {
            titleTv.setText(titleId);
            titleTv.setVisibility(View.VISIBLE);
        }
        if (cameraId == 0) {
            lineView2.setVisibility(View.GONE);
            cameraTv.setVisibility(View.GONE);
        } else {
            cameraTv.setText(cameraId);
            cameraTv.setVisibility(View.VISIBLE);
        }
        if (albumId == 0) {
            albumTv.setVisibility(View.GONE);
        } else {
            albumTv.setText(albumId);
            albumTv.setVisibility(View.VISIBLE);
        }

        // With the camera tag the first option opens the camera; otherwise it is reported as
        // onCancelClick, so the first choice of the degree popup arrives there. Either way the
        // popup then closes.
        cameraTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TYPE_GET_CAMERA.equals(type)) {
                    SelectPicUtil.getByCamera(activity);
                } else {
                    //交给监听处理
                    if (listener != null) {
                        listener.onCancelClick(v);
                    }
                }
                dismiss();
            }
        });

        // Mirrors the first option: with the camera tag it opens the album picker, otherwise it
        // calls onSureClick with no content arguments, so the listener receives an empty varargs
        // array.
        albumTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TYPE_GET_CAMERA.equals(type)) {
                    SelectPicUtil.getByAlbum(activity);
                } else {
                    //交给监听处理
                    if (listener != null) {
                        listener.onSureClick(v);
                    }
                }
                dismiss();
            }
        });

        // Cancel only closes the popup and never reaches the listener.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        return popAllChoice;
    }

    /**
     * Holds the cancel and confirm buttons common to every dialog layout. ButterKnife.bind here
     * binds the fields of the runtime subclass as well, so subclass fields are ready once the
     * super constructor returns.
     */
    public static class DialogViewHolder {
        @Bind(R.id.tv_cancel_dialog)
        TextView tvCancelDialog;
        @Bind(R.id.tv_sure_dialog)
        TextView tvSureDialog;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class DialogTitleViewHolder extends DialogViewHolder {
        @Bind(R.id.tv_title_dialog)
        TextView tvTitleDialog;
        @Bind(R.id.tv_content_dialog)
        TextView tvContentDialog;

        DialogTitleViewHolder(View view) {
            super(view);
        }
    }

    static class DialogContentViewHolder extends DialogViewHolder {
        @Bind(R.id.tv_content_dialog)
        TextView tvContentDialog;

        DialogContentViewHolder(View view) {
            super(view);
        }
    }

    static class DialogEditViewHolder extends DialogViewHolder {
        @Bind(R.id.et_content_dialog)
        EditText etContentDialog;

        DialogEditViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The edit field is already bound by the base constructor, so the emoji filter set here
     * applies to a non-null view.
     */
    static class ShareViewHolder extends DialogViewHolder {
        @Bind(R.id.ll_share_content)
        LinearLayout llShareContent;
        @Bind(R.id.iv_share_content_img)
        ImageView ivShareContentImg;
        @Bind(R.id.tv_share_content_title)
        TextView tvShareContentTitle;
        @Bind(R.id.et_content_dialog)
        EditText etContentDialog;

        ShareViewHolder(View view) {
            super(view);
            etContentDialog.setFilters(new InputFilter[]{new EMoJiInputFilter(view.getContext())});
        }
    }

    /**
     * Wires the two dialog buttons. Cancel reports to the listener and clears any edit text;
     * confirm sends the trimmed edit text, or null when no edit field is given.
     */
    private void initJudgeView(final DialogViewHolder viewHolder, @StringRes int cancelId
            , @StringRes int sureId, final EditText edit, final boolean popupClosedAfterAdd) {
        try {
            viewHolder.tvCancelDialog.setText(cancelId);
            viewHolder.tvSureDialog.setText(sureId);
            viewHolder.tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick(v);
                        AppPopupWindow.this.dismiss();
                    }

                    if (edit != null) {
                        edit.getText().clear();
                    }
                }
            });
            viewHolder.tvSureDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        String content = null;
                        if (edit != null) {
                            content = edit.getText().toString().trim();
                        }
                        // A null content still reaches the listener as a one-element array holding
                        // null, because a single String argument is wrapped into the varargs
                        // array.
                        listener.onSureClick(v, content);
                        // When this is false the popup stays open and the typed text is kept; the
                        // caller must then call dismiss to close it.
                        if (popupClosedAfterAdd) {
                            AppPopupWindow.this.dismiss();
                            if (edit != null) {
                                edit.getText().clear();
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Any failure while wiring, such as a missing string resource, is only logged, and the
            // buttons are left without text or handlers.
            MyLog.e(e);
        }
    }

    //分享内容弹窗
    private View initJudgeShareView(Context context, String content, String url, boolean popupClosedAfterAdd) {
        // An empty content keeps the layout's own title text, and an empty url hides the preview
        // image instead of loading it.
        View shareView = LayoutInflater.from(context).inflate(R.layout.popup_include_share, null);
        try {
            ShareViewHolder viewHolder = new ShareViewHolder(shareView);
            viewHolder.tvCancelDialog.setText(R.string.dialog_cancel);
            viewHolder.tvSureDialog.setText(R.string.dialog_sure);
            if (!StrUtil.isEmpty(content)) {
                viewHolder.tvShareContentTitle.setText(content);
            }
            if (!StrUtil.isEmpty(url)) {
                ImageLoad.getInstance().displayImage(context,viewHolder.ivShareContentImg, url
                        , R.drawable.include_course_default, R.drawable.include_course_default);
            } else {
                viewHolder.ivShareContentImg.setVisibility(View.GONE);
            }

            // Passes the share holder's edit field, so confirm delivers the typed text and, when
            // popupClosedAfterAdd is true, clears it after closing.
            initJudgeView(viewHolder, R.string.dialog_cancel, R.string.dialog_sure, viewHolder.etContentDialog, popupClosedAfterAdd);

        } catch (Exception e) {
            MyLog.e(e);
        }
        return shareView;
    }

    private View initJudgeShareView(Context context, String content, String url) {
        return initJudgeShareView(context, content, url, true);
    }

    private void initPopupWindow(View view, boolean outsideTouchable) {
        // Focusable popup that spans the full width and wraps its content height.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Only this branch sets a background drawable, which PopupWindow uses to dismiss on
        // outside touches; the centred dialogs pass false and skip it.
        if (outsideTouchable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    /**
     * Anchors to the window's decor view and ignores a null window. The popup is created only when
     * none exists, so popAllChoice takes effect only on the first call.
     */
    @SuppressLint("WrongConstant")
    private void showPopup(Window window, View popAllChoice, int gravity, int x, int y, boolean outsideTouchable) {
        if (window == null) {
            return;
        }

        if (mPopupWindow == null) {
            initPopupWindow(popAllChoice, outsideTouchable);
        }

        setWindowParams(window);

        //软键盘弹出时调整布局
        mPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(window.getDecorView(), gravity, x, y);

    }

    /**
     * Same as showPopup, except that it always builds a new PopupWindow from popAllChoice, so a
     * freshly inflated view replaces the earlier one.
     */
    @SuppressLint("WrongConstant")
    private void showPopupInit(Window window, View popAllChoice, int gravity, int x, int y, boolean outsideTouchable) {
        if (window == null) {
            return;
        }

        initPopupWindow(popAllChoice, outsideTouchable);

        setWindowParams(window);

        //软键盘弹出时调整布局
        mPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(window.getDecorView(), gravity, x, y);

    }

    /**
     * Uses the caller's view v as the anchor; v only supplies the window token, so placement still
     * follows gravity and the offsets within the window.
     */
    @SuppressLint("WrongConstant")
    private void showPopup(Window window, View v, View popAllChoice, int gravity, int x, int y, boolean outsideTouchable) {
        if (window == null) {
            return;
        }

        if (mPopupWindow == null) {
            initPopupWindow(popAllChoice, outsideTouchable);
        }

        setWindowParams(window);

        //软键盘弹出时调整布局
        mPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(v, gravity, x, y);

    }

    /**
     * Dims the host window to half opacity and registers a dismiss listener that restores full
     * opacity through the same LayoutParams object. The listener is set again on every show, so
     * mPopupWindow must already exist when this runs.
     */
    private void setWindowParams(final Window window) {
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });
    }


    //拍照或相册选择
    public void showCameraPopup(Activity activity) {
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_photo_choice
                    , R.string.popup_camera_photo, R.string.popup_camera_album, TYPE_GET_CAMERA);
        }
        PermissionHelper.verifyCameraPermissions(activity);

        // BOTTOM with CENTER_HORIZONTAL and zero offsets places the full-width sheet against the
        // bottom edge.
        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //拍照或相册选择，显示在指定的View上
    public void showCameraPopup(Activity activity, View v) {
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_photo_choice
                    , R.string.popup_camera_photo, R.string.popup_camera_album, TYPE_GET_CAMERA);
        }
        PermissionHelper.verifyCameraPermissions(activity);

        showPopup(activity.getWindow(), v, mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //图片选择个数
    public void showSelectPopup(Activity activity) {
        // The empty tag sends both options to the listener: the first as onCancelClick, the second
        // as onSureClick.
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_photo_num, R.string.popup_camera_photo
                    , R.string.popup_camera_album, "");
        }
        PermissionHelper.verifyCameraPermissions(activity);

        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //设置组群权限
    public void showDegreePopup(Activity activity) {
        // TYPE_SET_DEGREE also sends taps to the listener, and unlike the photo sheets no
        // permission check runs here.
        if (mView == null) {
            mView = getCameraView(activity, R.string.popup_set_degree
                    , R.string.popup_group_open, R.string.popup_group_private, TYPE_SET_DEGREE);
        }

        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //创建带标题的提示框
    private View getTitleViewPopup(Context context, @StringRes int titleId, @StringRes int contentId
            , @StringRes int cancelId, @StringRes int sureId) {
        // Resolves the content id to text and delegates, so both overloads share one build path.
        String contentStr = context.getResources().getString(contentId);
        return getTitleViewPopup(context, titleId, contentStr, cancelId, sureId);
    }

    //创建带标题的提示框
    private View getTitleViewPopup(Context context, @StringRes int titleId, String contentStr, @StringRes int cancelId
            , @StringRes int sureId) {
        // The title and buttons come from resource ids while the content is plain text. No edit
        // field is passed, so confirm reports null content and always closes; on failure the
        // partly filled view is still returned.
        View getTitleView = LayoutInflater.from(context).inflate(R.layout.popup_include_title, null);
        try {
            DialogTitleViewHolder mCommentViewHolder = new DialogTitleViewHolder(getTitleView);
            mCommentViewHolder.tvTitleDialog.setText(titleId);
            mCommentViewHolder.tvContentDialog.setText(contentStr);

            initJudgeView(mCommentViewHolder, cancelId, sureId, null, true);
        } catch (Exception e) {
            MyLog.e(e);
            e.printStackTrace();
        }
        return getTitleView;
    }

    //创建内容提示描述选项
    private View getContentViewPopup(Context context, CharSequence content, @StringRes int cancelId
            , @StringRes int sureId) {
        View getContentView = LayoutInflater.from(context).inflate(R.layout.popup_include_content, null);
        try {
            // Stores its holder in mContentViewHoder, which the show methods later use to refresh
            // the content text.
            mContentViewHoder = new DialogContentViewHolder(getContentView);
            mContentViewHoder.tvContentDialog.setText(content);
            initJudgeView(mContentViewHoder, cancelId, sureId, null, true);
        } catch (Exception e) {
            MyLog.e(e);
            e.printStackTrace();
        }
        return getContentView;
    }

    //创建编辑输入框
    private View getEditViewPopup(Context context, @StringRes int contentId, @StringRes int cancelId
            , @StringRes int sureId) {
        View getEditView = LayoutInflater.from(context).inflate(R.layout.popup_include_edit, null);
        try {
            // The hint comes from contentId and emoji input is filtered. The edit field goes to
            // initJudgeView so confirm sends the trimmed text and then clears it.
            DialogEditViewHolder mDialogViewHolder = new DialogEditViewHolder(getEditView);
            mDialogViewHolder.etContentDialog.setHint(contentId);
            mDialogViewHolder.etContentDialog.setFilters(new InputFilter[]{new EMoJiInputFilter(context)});

            initJudgeView(mDialogViewHolder, cancelId, sureId, mDialogViewHolder.etContentDialog, true);
        } catch (Exception e) {
            MyLog.e(e);
            e.printStackTrace();
        }
        return getEditView;
    }

    //删除或回复评论
    public void showCommentPopup(Activity activity, boolean isDelete) {
        // Both variants hide the title and camera rows with id 0, leaving one action row plus
        // cancel, and the action reaches the listener as onSureClick. isDelete matters only on the
        // first call, since mView is then kept.
        if (mView == null) {
            if (isDelete) {
                mView = getCameraView(activity, 0
                        , 0, R.string.popup_comment_delete, "");
            } else {
                mView = getCameraView(activity, 0
                        , 0, R.string.popup_comment_reply, "");
            }
        }

        showPopup(activity.getWindow(), mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, true);
    }

    //组建群完成添加提示
    public void showJudgePopup(Window window) {
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_create_success
                    , R.string.dialog_add_member, R.string.dialog_cancel, R.string.dialog_promptly_add);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //提示
    public void showJudgePopupContent(Window window, int titleId, @StringRes int contentId) {
        showJudgePopupContent(window, titleId, window.getContext().getResources().getString(contentId));
    }

    //删除评论提示
    public void showJudgePopupContent(Window window, @StringRes int contentId) {
        showJudgePopupContent(window, R.string.popup_comment_delete
                , window.getContext().getResources().getString(contentId));
    }

    //发布内容是否提示
    public void showJudgeTextPopupContent(Window window, @StringRes int contentId) {
        showJudgeTextPopupContent(window, window.getContext().getResources().getString(contentId));
    }

    //提示
    public void showJudgePopupContent(Window window, int titleId, CharSequence content) {
        if (mView == null) {
            // The content is set when the view is first built. Later calls with other text
            // update the content text of the cached view.
            mView = getTitleViewPopup(window.getContext(), titleId, content.toString()
                    , R.string.dialog_cancel, R.string.dialog_sure);
        }
        if (mContentViewHoder != null) {
            mContentViewHoder.tvContentDialog.setText(content);
        }
        // If mView was built by another show method without this id, findViewById returns null and
        // the earlier view is shown unchanged.
        TextView contentTv = (TextView) mView.findViewById(R.id.tv_content_dialog);
        if (contentTv != null) {
            contentTv.setText(content);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //发布内容是否提示
    public void showJudgeTextPopupContent(Window window, CharSequence content) {
        // This rebuilds mView on every call and shows it through showPopupInit, which also
        // replaces the PopupWindow, so new text and the post button always appear.
        mView = getTitleViewPopup(window.getContext(), R.string.dialog_post, content.toString()
                , R.string.dialog_cancel, R.string.dialog_post);
        if (mContentViewHoder != null) {
            mContentViewHoder.tvContentDialog.setText(content);
        }

        showPopupInit(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //提示
    public void showJudgeTextPopupContent(Window window, int titleId, int contentId) {
        // titleId and contentId take effect only while mView is still null; later calls show the
        // view already built.
        if (mView == null) {
            mView = getTitleViewPopup(window.getContext(), titleId, contentId
                    , R.string.dialog_cancel, R.string.dialog_post);
        }
        if (mContentViewHoder != null) {
            mContentViewHoder.tvContentDialog.setText(contentId);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //审批理由输入
    public void showJudgePopupReason(Window window) {
        if (mView == null) {
            // The reason entered is sent trimmed to onSureClick, after which the popup closes and
            // the field is cleared.
            mView = getEditViewPopup(window.getContext(), R.string.hint_input_approval_reason
                    , R.string.dialog_cancel, R.string.dialog_sure);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //拒绝
    public void showJudgePopupRefuse(Window window) {
        if (mView == null) {
            mView = getEditViewPopup(window.getContext(), R.string.hint_refused_reason_input
                    , R.string.dialog_cancel, R.string.dialog_refuse);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //创建收藏标签
    public void showJudgePopupCollect(Window window) {
        if (mView == null) {
            // Builds a titled prompt with fixed content text rather than an edit field, so confirm
            // reports null content.
            mView = getTitleViewPopup(window.getContext(), R.string.dialog_collect_tag
                    , R.string.dialog_collect_hint_content, R.string.dialog_cancel, R.string.dialog_collect_add);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //分享内容
    public void showJudgePopupShare(Window window, String content, String url, boolean popupClosedAfterAdd) {
        if (mView == null) {
            // content, url and popupClosedAfterAdd apply only when mView is first built; false
            // keeps the share dialog open after confirm.
            mView = initJudgeShareView(window.getContext(), content, url, popupClosedAfterAdd);
        }

        showPopup(window, mView, Gravity.CENTER, 0, 0, false);
    }

    //分享内容
    public void showJudgePopupShare(Window window, String content, String url) {
        showJudgePopupShare(window, content, url, true);
    }

    //关闭弹窗
    public void dismiss() {
        // Does nothing when the popup was never created or is already hidden; otherwise the
        // dismiss listener restores window opacity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setListener(OnClickPopupListener listener) {
        this.listener = listener;
    }

    /**
     * onCancelClick receives the first option of a listener-routed sheet or a dialog's cancel
     * button; onSureClick receives the second option with no content, or a dialog's confirm with
     * one entry that may be null.
     */
    public interface OnClickPopupListener {
        void onCancelClick(View v);

        void onSureClick(View v, String... content);
    }
}
