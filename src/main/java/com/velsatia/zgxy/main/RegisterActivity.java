/*
 * Collects a user name, an e-mail address and a password entered twice, validates them and sends a
 * register request. initWidget connects the submit button and the two eye icons to this activity's
 * click handling. onWidgetClick either toggles password visibility or runs check, and only a
 * passing check shows a progress dialog and calls register on mAppAction, which initData creates.
 * A successful request closes the screen with a toast of the server's description, and a failure
 * shows an error dialog.
 */
package com.velsatia.zgxy.main;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

public class RegisterActivity extends BaseActivityWithTop {

    /**
     * Created in initData and used only when the submit button is tapped.
     */
    private AppActionImpl mAppAction;

    @Bind(R.id.register_rl_main)
    RelativeLayout registerRlMain;
    @Bind(R.id.register_tv_username)
    TextView registerTvUsername;
    @Bind(R.id.register_et_username)
    EditText registerEtUsername;
    @Bind(R.id.register_tv_mail)
    TextView registerTvMail;
    @Bind(R.id.register_et_mail)
    EditText registerEtMail;
    @Bind(R.id.register_tv_pwd)
    TextView registerTvPwd;
    @Bind(R.id.register_et_pwd)
    EditText registerEtPwd;
    @Bind(R.id.register_iv_seepwd)
    ImageView registerIvSeepwd;
    @Bind(R.id.register_tv_pwdreply)
    TextView registerTvPwdreply;
    @Bind(R.id.register_et_pwdreply)
    EditText registerEtPwdreply;
    @Bind(R.id.register_iv_seepwdreply)
    ImageView registerIvSeepwdreply;
    @Bind(R.id.register_bt_toregister)
    Button registerBtToregister;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_register;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.main_register_title);
        // All three views share this activity as their listener, and onWidgetClick tells them
        // apart by id.
        registerBtToregister.setOnClickListener(this);
        registerIvSeepwd.setOnClickListener(this);
        registerIvSeepwdreply.setOnClickListener(this);
    }

    /**
     * 显示或访问密码隐藏密码
     */
    private void showOrHidePassword(EditText editText) {
        // Compares by identity against the shared PasswordTransformationMethod instance. True
        // means the text is currently masked, so the branch below switches to plain text; any
        // other method, including none, switches to masked.
        boolean showPassword = editText.getTransformationMethod()
                == PasswordTransformationMethod.getInstance();
        if (showPassword) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Schedules a redraw of the field so the changed masking appears.
        editText.postInvalidate();
        // Retrieve current text.
        CharSequence text = editText.getText();
        // Move cursor to end.
        if (text != null) {
            // EditText.getText returns an Editable, which is Spannable, so the cast holds. A
            // selection at text.length(), for example 8 for an eight-character password, puts the
            // caret after the last character.
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void initData() {
        mAppAction = new AppActionImpl(this);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.register_iv_seepwd://是否显示密码
                showOrHidePassword(registerEtPwd);
                break;
            case R.id.register_iv_seepwdreply://是否显示密码
                showOrHidePassword(registerEtPwdreply);
                break;
            case R.id.register_bt_toregister://开始注册
                // All four values are trimmed, so leading and trailing spaces are neither
                // validated nor sent, and the two password fields are compared in trimmed form.
                String namestr = registerEtUsername.getText().toString().trim();
                String mailstr = registerEtMail.getText().toString().trim();
                String pwdstr = registerEtPwd.getText().toString().trim();
                String pwdReplystr = registerEtPwdreply.getText().toString().trim();
                if (check(namestr, mailstr, pwdstr, pwdReplystr)) {
                    showProgressDialog(R.string.alert_register_ing);
                    // Only the name, mail and password are sent; the confirmation serves only the
                    // check above.
                    mAppAction.register(namestr, mailstr, pwdstr, new IActionCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response, Object... obj) {
                            ToastUtil.showToast(RegisterActivity.this, response.getCodeDesc());
                            finish();
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                            // An empty message falls back to the alert_register_faile string;
                            // otherwise the server's message is shown as it is.
                            if(StrUtil.isEmpty(message)) {
                                showErrorDialog(R.string.alert_register_faile);
                            }else {
                                showErrorDialog(message);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * The checks run in the order name, mail, password, confirmation, and the first failure shows
     * its own toast and returns false, so the user sees one problem at a time. Example: if
     * StrUtil.strLength(name) returns 2, the range test fails and main_register_nameerror is shown
     * before the mail is looked at.
     */
    private boolean check(String name, String mail, String pwd, String pwdReply) {
        int strLength = StrUtil.strLength(name);
        // An empty field gets the prompt toast, which is separate from the bad-length toast.
        if (strLength == 0) {
            ToastUtil.showToast(this, R.string.main_register_namehint);
            return false;
        }
        // The length must lie between 3 and 20 inclusive, and the name must also pass
        // userNameFilter.
        if (strLength < 3 || strLength > 20 || !StrUtil.userNameFilter(name)) {
            ToastUtil.showToast(this, R.string.main_register_nameerror);
            return false;
        }
//        电子邮箱
        strLength = StrUtil.strLength(mail);
        if (strLength == 0) {
            ToastUtil.showToast(this, R.string.main_register_mailhint);
            return false;
        }
        if (!StrUtil.isEmail(mail)) {
            ToastUtil.showToast(this, R.string.main_register_mailerror);
            return false;
        }
//        密码
        strLength = StrUtil.strLength(pwd);
        if (strLength == 0) {
            ToastUtil.showToast(this,R.string.main_register_pwdhint);
            return false;
        }
        // The password uses the same inclusive 3 to 20 range as the name, with no character
        // filter.
        if (strLength < 3 || strLength > 20) {
            ToastUtil.showToast(this, R.string.main_register_pwderror);
            return false;
        }
        strLength = StrUtil.strLength(pwdReply);
        if (strLength == 0) {
            ToastUtil.showToast(this, R.string.main_register_pwdreplyhint);
            return false;
        }
        // The confirmation's length is never range-checked; it only has to be non-empty and equal
        // to the password. For example "abc" against "abC" fails, because equals is
        // case-sensitive.
        if (!pwd.equals(pwdReply)) {
            ToastUtil.showToast(this, R.string.main_register_repwderror);
            return false;
        }
        return true;
    }
}
