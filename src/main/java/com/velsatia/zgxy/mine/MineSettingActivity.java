/*
 * Runs the settings screen: two switches stored through IMineActionImpl, an image-cache size that
 * is measured off the main thread and can be cleared, and rows for the update check, feedback,
 * password, about and logout. initData shows the stored switch states, then attaches the
 * listeners, registers for events and starts the measurement. The worker thread posts a
 * MineSettingEvent that onCacheSizeEvent receives on the main thread to fill the cache label.
 * Feedback is started for a result, and onActivityResult shows a toast when it returns with the
 * feedback code.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.update.UploadDialogView;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.eventbus.MineSettingEvent;
import com.velsatia.zgxy.utils.util.AppManager;
import com.velsatia.zgxy.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 设置：仅Wi-Fi下载、消息免打扰、清除缓存、检查更新、意见反馈、修改密码、关于、退出登录
 */
public class MineSettingActivity extends BaseActivityWithTop {

    @Bind(R.id.mine_setting_wifi_sw)
    Switch mSwWifi;
    @Bind(R.id.mine_setting_voice_sw)
    Switch mSwVoice;
    @Bind(R.id.mine_setting_cache_ll)
    LinearLayout mLlCache;
    @Bind(R.id.mine_setting_cache_tv)
    TextView mTvCache;
    @Bind(R.id.mine_setting_version_ll)
    LinearLayout mLlVersion;
    @Bind(R.id.mine_setting_feedback_ll)
    LinearLayout mLlFeedback;
    @Bind(R.id.mine_setting_password_ll)
    LinearLayout mLlPassword;
    @Bind(R.id.mine_setting_about_ll)
    LinearLayout mLlAbout;
    @Bind(R.id.mine_setting_logout_tv)
    TextView mTvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_setting;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        // The two switches are not in this list; they get change listeners in initData instead.
        mLlCache.setOnClickListener(this);
        mLlVersion.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mLlPassword.setOnClickListener(this);
        mLlAbout.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(R.string.mine_setting_title);

        // The saved states are shown before the listeners are set, so showing them saves nothing.
        mSwWifi.setChecked(IMineActionImpl.getWifiState(getApplicationContext()));
        mSwVoice.setChecked(IMineActionImpl.getVoiceState(getApplicationContext()));
        // Besides storing the choice, the Wi-Fi switch updates AppConstants.isWifiUseDownload, so
        // code reading that flag sees the change at once without reading storage again.
        mSwWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IMineActionImpl.setWifiState(getApplicationContext(), isChecked);
                AppConstants.isWifiUseDownload = isChecked;
            }
        });
        // The voice switch only stores its state.
        mSwVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IMineActionImpl.setVoiceState(getApplicationContext(), isChecked);
            }
        });

        // Registering comes before calculateCacheSize starts the thread, so the thread's event is
        // not posted before this activity has subscribed.
        registerEventBus();
        calculateCacheSize();
    }

    /**
     * 在子线程计算图片缓存大小，结果由 MineSettingEvent 送回主线程
     */
    private void calculateCacheSize() {
        // The cache directory is looked up on the main thread; only the walk over its files runs
        // on the worker.
        final File cacheDir = Glide.getPhotoCacheDir(getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = getFolderSize(cacheDir);
                // Formatting happens on the worker, so the event carries ready text and the
                // subscriber only sets it.
                EventBus.getDefault().post(new MineSettingEvent(Formatter.formatFileSize(getApplicationContext(), size)));
            }
        }).start();
    }

    /**
     * Sums file lengths recursively: a null or missing file counts 0, a plain file counts its
     * length, and a directory counts the sum over its children. For example, a folder with files
     * of 100 and 200 bytes and a subfolder holding 50 bytes gives 350.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be listed, and that directory then adds
        // 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * ThreadMode.MAIN delivers the worker's event on the main thread, where the TextView may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSizeEvent(MineSettingEvent event) {
        mTvCache.setText(event.getCacheSize());
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.mine_setting_cache_ll:
                // 清除缓存
                ImageLoad.getInstance().clearCache(getApplicationContext());
                // The label is set to the formatted value of 0 right away instead of measuring the
                // folder again.
                mTvCache.setText(Formatter.formatFileSize(getApplicationContext(), 0));
                ToastUtil.showToast(getApplicationContext(), R.string.mine_setting_cache_cleared);
                break;
            case R.id.mine_setting_version_ll:
                // 检查更新：有新版本弹出升级框，没有则提示已是最新版本
                new UploadDialogView(this, true);
                break;
            case R.id.mine_setting_feedback_ll:
                // 意见反馈
                startActivityForResult(IntentJumpUtil.getJumpEditIntent(getApplicationContext(), PublicEditActivity.EDIT_FEEDBACK_CODE,
                        IntentJumpUtil.getJumpParam(0, getResources().getInteger(R.integer.input_length_200),
                                getString(R.string.mine_setting_feedback), "", getString(R.string.mine_setting_feedback_hint)), true),
                        PublicEditActivity.EDIT_FEEDBACK_CODE);
                break;
            case R.id.mine_setting_password_ll:
                startActivity(new Intent(this, ModifiedPasswordActivity.class));
                break;
            case R.id.mine_setting_about_ll:
                startActivity(new Intent(this, MineWithAppActivity.class));
                break;
            case R.id.mine_setting_logout_tv:
                loginOut();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so this reacts to the feedback result code from any activity
        // started for a result here, and feedback is the only one.
        super.onActivityResult(requestCode, resultCode, data);
        // PublicEditActivity returns its request code only after the feedback was saved.
        if (resultCode == PublicEditActivity.EDIT_FEEDBACK_CODE) {
            ToastUtil.showToast(getApplicationContext(), R.string.mine_setting_feedback_success);
        }
    }

    /**
     * 退出登录，与修改密码成功后相同
     */
    private void loginOut() {
        // The logout request is fire-and-forget; local login data is cleared whatever the server
        // replies.
        new IMineActionImpl(this).logout(new IApiCallbackListener() {

            // Both callbacks are empty, so the reply does not change what happens next.
            @Override
            public void onSuccess(Object returnObj) {
            }

            @Override
            public void onFailure(String errorNo, String errorMsg) {
            }
        });

        // 清空登录信息
        IMineActionImpl.cancelLogin(getApplicationContext());

        // finish所有activity
        AppManager.getAppManager().finishAllActivity();

        // 跳转至登录页面
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        // Login data is cleared and all activities are finished before the login screen starts, so
        // finishAllActivity does not close the new LoginActivity; finish then ends this screen
        // too.
        finish();
    }
}
