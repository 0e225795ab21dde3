/*
 * Runs a full-screen camera preview and tries each preview frame as a QR code until one reads,
 * then acts on the text and finishes. The camera opens when the surface is created, or on resume
 * if the surface still exists, and is released on pause or when the surface goes. Frames keep
 * arriving until release, so mDone stops decoding after the first hit and makes sure the result is
 * handled once.
 */
package com.velsatia.zgxy.zbarscan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.core.train.TrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * Content: 扫描二维码
 * <p>
 * Shows the camera preview and decodes each preview frame (NV21) with zxing until a QR code
 * reads. With the extra "isResult" the text goes back under "result" with RESULT_OK; without it
 * the code is taken as a training class sign-in code and signed in with, as the class detail
 * screen does with its result.
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView mSurfaceView;
    private Camera mCamera;
    // 预览界面是否已创建
    private boolean mHasSurface;
    // 是否把结果交回调用的界面
    private boolean mIsResult;
    // 已读到二维码，之后的帧不再解码
    private boolean mDone;
    /**
     * Preview frame size read when the camera opens. Frames come in this size and unrotated, since
     * setDisplayOrientation only turns the on-screen image.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * One reader reused for every frame and reset after each try.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsResult = getIntent().getBooleanExtra("isResult", false);
        // 竖屏，与预览的 90 度显示方向一致
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSurfaceView = new SurfaceView(this);
        setContentView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause the surface may still exist, so surfaceCreated will not fire again and the
        // camera is reopened here.
        if (mHasSurface) {
            openCamera(mSurfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause, since a camera can be held by only one client at a time.
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        releaseCamera();
    }

    // Opens the back camera, shows its preview on the surface and asks for every frame.
    private void openCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both call this, so an already open camera is kept as it
        // is.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // 相机不可用或没有权限
            MyLog.e(e);
            ToastUtil.showToast(getApplicationContext(), R.string.hint_permission);
            finish();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is used only where supported; otherwise the camera's default focus mode
        // stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        // Read from the local parameters, which hold the camera's default preview size because
        // none is set here.
        Camera.Size size = parameters.getPreviewSize();
        mPreviewWidth = size.width;
        mPreviewHeight = size.height;
        mCamera.setDisplayOrientation(90);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            MyLog.e(e);
        }
        // Camera.open() was called on the main thread, so frames arrive on it too, in turn with
        // finish and the lifecycle calls.
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        decodeFrame(data, mPreviewWidth, mPreviewHeight);
    }

    /**
     * 解码一帧预览图像；读到二维码时处理结果
     *
     * @param data   NV21 格式的帧（前 width * height 字节为亮度）
     * @param width  帧宽
     * @param height 帧高
     * @return 二维码的文字，没读到时为 null
     */
    public String decodeFrame(byte[] data, int width, int height) {
        if (mDone) {
            return null;
        }
        // Whole frame, no crop: its first width * height bytes are read as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        String text;
        try {
            text = mReader.decode(bitmap).getText();
        } catch (ReaderException e) {
            // 这一帧里没有可读的二维码
            return null;
        } finally {
            // Reset in finally, so a failed try leaves no state behind for the next frame.
            mReader.reset();
        }
        // Set before handling, so frames that still arrive before the camera is released return at
        // the top.
        mDone = true;
        handleResult(text);
        return text;
    }

    private void handleResult(String text) {
        if (mIsResult) {
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_OK, data);
        } else {
            signIn(text);
        }
        // finish leads to onPause, which releases the camera.
        finish();
    }

    /**
     * 培训班扫码签到。No class is known here, so the class id is -1 and the code itself names the
     * class; the answer is a toast, as on the class detail screen.
     */
    private void signIn(String code) {
        // Uses the application context because the activity finishes right after this call, before
        // the answer comes.
        new TrainActionImpl(getApplicationContext()).saveTrainClass(-1, code, "", 0.0, 0.0,
                new IApiCallbackListener<TrainClassSignApiResponse>() {
                    @Override
                    public void onSuccess(TrainClassSignApiResponse response) {
                        // A non-zero code shows nothing. With code 0, getAlreadySign of 1 shows
                        // the success text and any other value shows the failure text.
                        if (response.getCode() == 0) {
                            if (response.getAlreadySign() == 1) {
                                ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_success);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_fail);
                    }
                });
    }
}
