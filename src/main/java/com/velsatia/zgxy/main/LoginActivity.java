/*
 * Runs the login screen: it restores a saved user and jumps to the main menu when one exists, and
 * otherwise lets the user edit the server address and sign in. initData reads the stored user
 * through AppActionImpl, and its callbacks write the shared AppConstants fields before finishing
 * this activity. A login tap sends the username, the password and two stored push values. The
 * result leads to the main menu, to a password change screen on a first login, or to an error
 * dialog. The views bound in showContent must exist before initWidget and initData touch them.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.ModifiedPasswordActivity;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

public class LoginActivity extends BaseActivity {
    /**
     * Preference keys under which the push identifiers are read before each login request.
     */
    public static final String APP_PUSH_DEVICE_TOKEN = "channelId";
    public static final String APP_PUSH_USER_ID = "userId";

    @Bind(R.id.login_et_ip)
    EditText loginEtIp;
    @Bind(R.id.login_tv_sure)
    TextView loginTvSure;
    @Bind(R.id.login_ll_ip)
    LinearLayout loginLlIp;
    @Bind(R.id.login_iv_logo)
    ImageView loginIvLogo;
    @Bind(R.id.login_iv_user)
    ImageView loginIvUser;
    @Bind(R.id.login_et_username)
    EditText loginEtUsername;
    @Bind(R.id.login_iv_password)
    ImageView loginIvPassword;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_rl_input)
    RelativeLayout loginRlInput;
    @Bind(R.id.login_bt_login)
    Button loginBtLogin;
    @Bind(R.id.login_tv_finder)
    TextView login_tv_finder;


    /**
     * Created in initData, and used by onWidgetClick for the login call, so initData must run
     * before any login click.
     */
    private AppActionImpl mAppAction;


    /**
     * Returns true after starting a VIEW intent for the custom-scheme URI and finishing this
     * activity. Returns false when AppConstants.isSchemeLogin is off, and the login form then
     * stays.
     */
    public boolean schemeLogin() { // URL登录，需要定义IntentFilter
        if (AppConstants.isSchemeLogin) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("dggdjt-elearning://sigle")));
            finish();
            return true;
        }
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_act_login;
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        loginTvSure.setOnClickListener(this);
        loginBtLogin.setOnClickListener(this);
        login_tv_finder.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initSaveIp();
        // Created after initSaveIp and before the stored-user lookup that needs it.
        mAppAction = new AppActionImpl(this);
        // Reads the Wi-Fi download setting once, when this screen loads its data, into the shared
        // AppConstants flag.
        AppConstants.isWifiUseDownload =
                IMineActionImpl.getWifiState(this.getApplicationContext());
        mAppAction.getloggedInUser(new IActionCallbackListener<UserEntity>() {

            @Override
            public void onSuccess(UserEntity loginUserEntity, Object... params) {
                // Stored even when null, so a missing user also clears any earlier global value.
                AppConstants.loginUserEntity = loginUserEntity;
                if (AppConstants.loginUserEntity != null) {
                    // An optional first extra carries the selected project; without it, the
                    // previously stored project is left unchanged.
                    if (params != null && params.length > 0) {
                        AppConstants.selectProjectEntity = (ProjectEntity) params[0];
                    }
                    startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
                    finish();
                } else {
                    schemeLogin();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed lookup is handled like no saved user: the scheme redirect may apply,
                // and otherwise the form stays.
                schemeLogin();
            }
        });

    }

    private void initSaveIp() {
        // Always shows the address row, prefilled with the current API_URL.
        loginLlIp.setVisibility(View.VISIBLE);
        loginEtIp.setText(ApiConstants.API_URL);
        // A view holds only one click listener, so this replaces the one initWidget sets on the
        // same view; whichever of the two calls runs last decides what a tap does.
        loginTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text becomes the global base address as typed; an empty box gives an
                // empty string.
                ApiConstants.API_URL = loginEtIp.getText().toString().trim();
            }
        });

    }


    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt_login:
                showProgressDialog(R.string.alert_login_ing);
                // Both push values are read afresh on every tap and sent along with the
                // credentials.
                String channelId = SharedpreferencesUtil.readString(this, APP_PUSH_DEVICE_TOKEN, "channelIdkey");
                String userId = SharedpreferencesUtil.readString(this, APP_PUSH_USER_ID, "userIdkey");
                mAppAction.login(loginEtUsername.getText().toString(),
                        loginEtPassword.getText().toString(), channelId,
                        userId, new IActionCallbackListener<UserEntity>() {
                            @Override
                            public void onSuccess(UserEntity loginUserEntity, Object... params) {
                                // Code 0 marks a successful login; any other code shows the fixed
                                // error dialog and keeps this screen open.
                                if (loginUserEntity.getCode() == 0) {
                                    AppConstants.loginUserEntity = loginUserEntity;
                                    if (params != null && params.length > 0) {
                                        AppConstants.selectProjectEntity = (ProjectEntity) params[0];
                                    }
                                    dismissDialog();
                                    // A firstLogin value of 1 sends the user to the password
                                    // change screen, with that value passed as the "firstLogin"
                                    // extra; any other value goes to the main menu. In both cases
                                    // this activity finishes.
                                    if (1 != loginUserEntity.getFirstLogin()) {
                                        startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, ModifiedPasswordActivity.class);
                                        intent.putExtra("firstLogin", loginUserEntity.getFirstLogin());
                                        startActivity(intent);
                                    }
                                    finish();
                                } else {
                                    showErrorDialog("用户名或码错误，请重试或联系管理员！");
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                // Falls back to the string resource when the failure carries no
                                // message text.
                                if (StrUtil.isEmpty(message)) {
                                    showErrorDialog(R.string.alert_login_faile);
                                } else {
                                    showErrorDialog(message);
                                }
                            }
                        });
                break;
            case R.id.login_tv_finder: // 验证
                startActivity(new Intent(LoginActivity.this, CheckPasswordActivity.class));
                break;
            default:
                break;
        }

    }
}
