/*
 * Opens from a link and signs in the user it names. initData reads loginName from the intent URI.
 * When the name is present, it records the Wi-Fi download setting and asks for the stored
 * logged-in user. If that user's account matches, it goes straight to MainMenuActivity; otherwise
 * it calls login. login sends the name with push identifiers read from shared preferences and, on
 * a zero code, stores the user and the selected project in AppConstants before opening the main
 * menu.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

/**
 * 类说明：启动页
 */

public class SchemeActivity extends BaseActivity {

    /**
     * login reads the stored channel id by passing this constant as one argument and the constant
     * with "key" appended as the other; APP_PUSH_USER_ID follows the same pattern for the user id.
     */
    public final static String APP_PUSH_DEVICE_TOKEN = "channelId";
    public final static String APP_PUSH_USER_ID = "userId";
    private AppActionImpl mAppAction;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            MyLog.e("url:" + uri.toString());
            MyLog.e("scheme:" + uri.getScheme());
            MyLog.e("host:" + uri.getHost());
            MyLog.e("port:" + uri.getPort());
            MyLog.e("path:" + uri.getPath());
            uri.getPathSegments();
            MyLog.e("query:" + uri.getQuery());
            final String loginName = uri.getQueryParameter("loginName");
            MyLog.e("loginName:" + loginName);

            // With no loginName, the method returns before any request is made and the activity
            // stays on its layout; a missing URI skips everything in the same way.
            if (StrUtil.isEmpty(loginName)) {
                return;
            }
            // Must be assigned before either callback can reach login, which uses mAppAction.
            mAppAction = new AppActionImpl(this);
            AppConstants.isWifiUseDownload = IMineActionImpl.getWifiState(getApplicationContext());
            mAppAction.getloggedInUser(new IActionCallbackListener<UserEntity>() {
                @Override
                public void onSuccess(UserEntity loginUserEntity, Object... obj) {
                    AppConstants.loginUserEntity = loginUserEntity;

                    // A null user, or one whose account differs from loginName, triggers a fresh
                    // login; the comparison is exact and case-sensitive.
                    if (AppConstants.loginUserEntity == null || !AppConstants.loginUserEntity.getUserAccount().equals(loginName)) {
                        login(loginName);
                    } else {
                        // The extra callback value is optional. When present, obj[0] becomes the
                        // selected project; otherwise selectProjectEntity keeps its earlier value.
                        if (obj != null && obj.length > 0) {
                            AppConstants.selectProjectEntity = (ProjectEntity) obj[0];
                        }
                        startActivity(new Intent(SchemeActivity.this, MainMenuActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    // A failed lookup is handled like a missing stored user and also falls back to
                    // login.
                    login(loginName);
                }
            });
        }
    }

    /**
     * Expects mAppAction to be set, which initData does before calling it. The progress dialog
     * shown here is dismissed on the success branch, and the other branches show an error dialog.
     */
    public void login(final String loginName) {
        showProgressDialog(R.string.alert_login_ing);
        String channelId = SharedpreferencesUtil.readString(this, SchemeActivity.APP_PUSH_DEVICE_TOKEN, SchemeActivity.APP_PUSH_DEVICE_TOKEN + "key");
        String userId = SharedpreferencesUtil.readString(this, SchemeActivity.APP_PUSH_USER_ID, SchemeActivity.APP_PUSH_USER_ID + "key");
        mAppAction.login(loginName, channelId, userId, new IActionCallbackListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data, Object... obj) {
                // A successful callback still needs a zero code; any other code shows the fixed
                // error text.
                if (data.getCode() == 0) {
                    AppConstants.loginUserEntity = data;
                    if (obj != null && obj.length > 0) {
                        AppConstants.selectProjectEntity = (ProjectEntity) obj[0];
                    }
                    dismissDialog();
                    startActivity(new Intent(SchemeActivity.this, MainMenuActivity.class));
                    finish();
                } else {
                    showErrorDialog("用户名或码错误，请重试或联系管理员！");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // An empty failure message falls back to the alert_login_faile string.
                if (StrUtil.isEmpty(message)) {
                    showErrorDialog(R.string.alert_login_faile);
                } else {
                    showErrorDialog(message);
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_scheme;
    }
}
