/*
 * Checks the server for a newer APK and, when one is offered, shows a modal dialog proposing the
 * download. request fetches the version, builds an ApkVersionEntity and calls show. show then
 * either defers a timed check to UpLoadService, skips a version already recorded for this user, or
 * binds the dialog's views and wires its buttons. The confirm button binds DownloadVersionService,
 * whose progress callbacks are posted through mHandler to the progress bar; success or error ends
 * with stop unbinding the service. The last version announced is kept in shared preferences under
 * a per-user key, so timed checks do not repeat it.
 */
package com.velsatia.zgxy.update;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ApkVersionApiResponse;
import com.velsatia.zgxy.model.app.ApkVersion;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.AppManager;
import com.velsatia.zgxy.utils.util.Des3;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.NumberProgressBar;

import java.io.File;

/**
 * Description  升级视图
 */

public class UploadDialogView {
    private static final String SP_UPLOAD = "SP_UPLOAD";
    private static final String SP_UPLOAD_NAME = "SP_UPLOAD_NAME";
    /**
     * Built by request from the server response and read by show and the click listeners; show
     * does nothing while it is null.
     */
    private ApkVersionEntity entity;
    private Dialog dialog;
    private Context context;
    private boolean isUpload;
    /**
     * Records whether bindService succeeded, so stop only unbinds a connection that was actually
     * made.
     */
    private boolean isBindService;
    /**
     * These package-private fields are filled by the generated ViewBinder when show first inflates
     * the layout, and are null before that.
     */
    @Bind(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @Bind(R.id.tv_content_dialog)
    TextView tvContentDialog;
    @Bind(R.id.tv_cancel_dialog)
    TextView tvCancelDialog;
    @Bind(R.id.tv_sure_dialog)
    TextView tvSureDialog;
    @Bind(R.id.ll_popup_view)
    LinearLayout llPopupView;
    @Bind(R.id.pb_download_bar)
    NumberProgressBar pbDownloadBar;
    @Bind(R.id.ll_update_view)
    LinearLayout llUpdateView;
    @Bind(R.id.iv_line)
    ImageView ivLine;

    /**
     * The check starts as soon as the object is built. isToast is true for a check the user asked
     * for, which also turns on the no-new-version toast.
     */
    public UploadDialogView(Context context, boolean isToast) {
        this.context = context;

        request(isToast);
    }

    /**
     * Static, so the most recent server answer is shared by every instance. It is overwritten,
     * even with null, on each successful response.
     */
    public static ApkVersion apkversion;

    public void request(final boolean isToast) {
        new AppActionImpl(context).getNewestAPK(new IActionCallbackListener<ApkVersionApiResponse>() {
            @Override
            public void onSuccess(ApkVersionApiResponse data, Object... param) {
                apkversion = data.getApkversion();
                // A null version ends the callback silently, with no toast even on a manual check.
                if (apkversion == null) return;
                isUpload = apkversion.isUpload(context);

                // Only a version that isUpload accepts and whose type is 1 is offered; anything
                // else is treated as no update.
                if (isUpload && apkversion.getVersiontype() == 1) {
                    apkversion.setUpdate(true);
                    String url = apkversion.getUrl();//app下载路径
                    // 下载更新
                    if ((url.startsWith("http") || url.startsWith("resources")) && url.startsWith("resources")) {
                        url = ApiConstants.API_URL + url;
                    }
                    // An isForces value of 1 marks the update as forced, which later hides the
                    // cancel button and makes cancel close the app.
                    entity = new ApkVersionEntity()
                            .setUrl(url)
                            .setDate(apkversion.getUpdatetime())
                            .setContent(apkversion.getMessage())
                            .setVersionCode(apkversion.getCode())
                            .setTitle(apkversion.getName())
                            .setFore(apkversion.getIsForces() == 1)
                            .setUpdate(isUpload);
                    show(isToast);
                } else {
                    if (isToast)
                        ToastUtil.showToast(context, R.string.alert_apk_no);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                if (isToast)
                    ToastUtil.showToast(context, R.string.alert_apk_no);
            }
        });
    }


    /**
     * 显示提示框
     *
     * @param isToast true 表示点击检测版本按钮 否则表示定时检测
     */
    public void show(boolean isToast) {
        if (entity == null) return;
        try {
            // On a timed check, an update whose date is still in the future is handed to
            // UpLoadService.alarmClock, and the dialog is not shown now.
            if (entity.getDate() > System.currentTimeMillis() && !isToast) {
                UpLoadService.alarmClock(context, entity);
                return;
            }

            // The entity is compared against the string last saved by addBeanToFile for this user.
            // On a timed check, an optional version that matches is not shown again; otherwise it
            // is recorded before display. A manual check always shows the dialog and saves
            // nothing.
            boolean eq = entity.equalsVersion(getApkVersionEntity(context));
            if (!isToast) {
                if (!entity.isFore() && eq) {
                    return;
                }
                addBeanToFile();
            }

            // The dialog and its view binding are created once and reused, so a later show only
            // refreshes the text and listeners.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.myDialogTheme);
                final View view1 = LayoutInflater.from(context).inflate(R.layout.include_act_down, null);
                ButterKnife.bind(this, view1);
                dialog.setContentView(view1);
            }

            // Together with keyListener this makes the dialog modal: touching outside or pressing
            // back leaves it open, so only the buttons close it.
            dialog.setCancelable(false);

            tvTitleDialog.setText(entity.getTitle());
            tvContentDialog.setText(entity.getContent());
            tvSureDialog.setText(R.string.app_updater_download_now);
            // For a forced update the cancel button is hidden and the divider line shown.
            if (entity.isFore()) {
                ivLine.setVisibility(View.VISIBLE);
                tvCancelDialog.setVisibility(View.GONE);
            } else {
                tvCancelDialog.setText(R.string.app_updater_download_later);
            }

            tvSureDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));
            tvCancelDialog.setTextColor(context.getResources().getColor(R.color.color_0079FF));

            tvSureDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A result other than 0, the granted value, means storage write permission is
                    // missing, and the download is not started.
                    if (ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                       ToastUtil.showToast(context,R.string.hint_permission);
                    } else {
                        Intent intent3 = new Intent(context, DownloadVersionService.class);
                        intent3.putExtra("download_url", entity.getUrl());
                        // The url goes to the service as the download_url extra. The popup buttons
                        // are hidden and the progress area is shown while the download runs.
                        isBindService = context.bindService(intent3, conn, Context.BIND_AUTO_CREATE);
                        llPopupView.setVisibility(View.INVISIBLE);
                        llUpdateView.setVisibility(View.VISIBLE);
                    }
                }
            });

            tvCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // For a forced update, cancelling also finishes every activity known to
                    // AppManager.
                    if (entity.isFore())
                        AppManager.getAppManager().finishAllActivity();
                }
            });

            dialog.setOnKeyListener(keyListener);

            if (!dialog.isShowing())
                dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created with no Looper argument, so it runs on the thread that built this object, and
     * service progress reaches the views there. Only what 0 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    if (null != data) {
                        // progress is a fraction: 0.42 sets the bar to 42. Any value of 1 or more
                        // pins the bar at 100 and brings the popup buttons back.
                        float progress = data.getFloat("progress", 0);
                        pbDownloadBar.setProgress((int) (progress * 100));
                        if (progress >= 1 && llPopupView != null) {
                            pbDownloadBar.setProgress(100);
                            llPopupView.setVisibility(View.VISIBLE);
                            llUpdateView.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;

            }
        }
    };

    /**
     * app下载服务
     */
    private ServiceConnection conn = new ServiceConnection() {
        // Once bound, the service gets a listener. Its progress is forwarded as a message rather
        // than applied to the views directly.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            ((DownloadVersionService.DownloadBinder) service).getService().setOnProgressListener(new DownloadVersionService.OnProgressListener() {

                @Override
                public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(0);
                        if (null == msg) {
                            msg = new Message();
                        }
                        msg.what = 0;
                        // All four values are bundled, but handleMessage reads only progress.
                        Bundle b = new Bundle();
                        b.putLong("currentSize", currentSize);
                        b.putLong("totalSize", totalSize);
                        b.putFloat("progress", progress);
                        b.putLong("networkSpeed", networkSpeed);
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onSuccess(File apk) {
                    // On success the APK is handed to the installer before the service is unbound.
                    // On error the user gets a toast, and the service is unbound as well.
                    DownloadVersionService.installApk(context, Uri.fromFile(apk));
                    stop();
                }

                @Override
                public void onError(Exception e) {
                    ToastUtil.showToast(context, R.string.app_updater_finish);
                    stop();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * stop apk download service
     */
    public void stop() {
        // Clearing the flag after unbinding makes repeated calls harmless, since only the first
        // one unbinds.
        if (isBindService) {
            context.unbindService(conn);
            this.isBindService = false;
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * dialog拦截按键事件
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Only the first back-key event is consumed; repeated events fall through and return
            // false.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                // 拦截返回按键。
                return true;
            }
            return false;
        }
    };

    /**
     * Saves the version code followed by the date as one string, so code 12 and date 1000 give
     * 121000. The key is built from the logged-in user id plus SP_UPLOAD passed through
     * Des3.encode, so each user has a separate record. Nothing is saved when the version code is
     * empty, and any failure is only printed.
     */
    private void addBeanToFile() {
        try {
            if (entity == null || StrUtil.isEmpty(entity.getVersionCode()))
                return;
            String key = Des3.encode((AppConstants.loginUserEntity.getUserId() + SP_UPLOAD));
            SharedpreferencesUtil.write(context, SP_UPLOAD_NAME, key, entity.getVersionCode() + entity.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the record written by addBeanToFile with the same key. It returns null when nothing is
     * stored or when building the key or reading fails.
     */
    public String getApkVersionEntity(Context context) {
        try {
            String key = Des3.encode((AppConstants.loginUserEntity.getUserId() + SP_UPLOAD));
            return SharedpreferencesUtil.readString(context, SP_UPLOAD_NAME, key, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
