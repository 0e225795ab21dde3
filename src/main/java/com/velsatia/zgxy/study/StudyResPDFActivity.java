/*
 * Shows a PDF whose address arrives as the "url" intent extra. initData checks the address, turns
 * a relative "resources" path into a full one, and makes sure storage permission is granted before
 * download fetches the file with OkHttp. On success the saved file goes to display, which loads it
 * into the PDF view. If permission had to be requested, onRequestPermissionsResult either starts
 * download or closes the screen. The progress dialog opened here is dismissed by the download's
 * success and error callbacks.
 */
package com.velsatia.zgxy.study;

import android.Manifest;
import android.view.View;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.callback.FileCallback;
import com.velsatia.zgxy.utils.PermissionHelper;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class StudyResPDFActivity extends BaseActivityWithTop {
    @Bind(R.id.pdfView)
    PDFView pdfView;
    private String url;
    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        showProgressDialog(R.string.alert_load_ing);

        url = getIntent().getStringExtra("url");
        // An empty address, or one with no ".pdf" anywhere in it, ends setup here and nothing is
        // loaded.
        if(StrUtil.isEmpty(url)) { return; }
        if(!url.contains(".pdf"))   {return;}
        // Addresses starting with "http" are used as they are. A path starting with "resources"
        // gets the API base prefixed, e.g. "resources/a.pdf" becomes ApiConstants.API_URL +
        // "resources/a.pdf". Any other prefix passes through unchanged.
        if (url.startsWith("http") || url.startsWith("resources")) {
            if (url.startsWith("resources"))
                url = ApiConstants.API_URL + url;
        }
        MyLog.e(url);
        // Asks for storage permission when it is missing; the download starts once the user has
        // answered, and the screen closes if the permission is refused.
        boolean hasPer = PermissionHelper.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(!hasPer){
            PermissionHelper.verifyStoragePermissions(this);
            return;
        }
        download();
    }

    private void download() {
        // download is reached both from initData and from the permission result, so it opens the
        // progress dialog itself.
        showProgressDialog(R.string.alert_load_ing);

        try {
            // The request is tagged with this activity. The callback saves the body under the name
            // FileUtils.getFileName derives from the same address.
            OkHttpUtils.get(url)
                    .tag(this)
                    .execute(new FileCallback(FileUtils.getFileName(url)) {  //文件下载时，可以指定下载的文件目录和文件名
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            MyLog.e("pdf success");
                            display(file);
                            dismissDialog();
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            MyLog.e("pdf progress");
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The callback's own error handling runs first, then the dialog is
                            // closed; the user gets no message here.
                            super.onError(call, response, e);
                            MyLog.e("pdf error");
                            dismissDialog();
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the request land here and become a
            // toast; errors during the transfer arrive in onError instead.
            ToastUtil.showToast(
                    getBaseContext(),
                    "不支持浏览该文件，请通过电脑浏览器访问");
        }

    }
    private void display(File file){
        // Nothing is shown if no file came back or the view has already been unbound.
        if(file == null || pdfView == null){
            return;
        }
        pdfView.fromFile(file)
                .defaultPage(1)
                .load();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again rather than read from grantResults, so the outcome
        // depends on the current grant whatever requestCode arrived.
        boolean hasPer = PermissionHelper.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(!hasPer){
            ToastUtil.showToast(getApplicationContext(), "请打开手机存储权限");
            finish();
            return;
        }
        download();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_act_pdf;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
