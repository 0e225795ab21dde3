/*
 * Lets the user change their password. initWidget sends clicks on the three eye icons and the
 * confirm button to onWidgetClick. An eye click flips that field's visibility flag and swaps its
 * masking; the confirm button runs submit, which checks the three entries locally before calling
 * updatePassword. A response with code 0 sends a logout request, clears local login data, finishes
 * the tracked activities and opens the login screen. A firstLogin extra of 1 hides the back
 * control, so the user cannot close this screen from the top bar before changing the password.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.util.AppManager;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

/**
 * 修改密码
 */
public class ModifiedPasswordActivity extends BaseActivityWithTop {

    /**
     * One flag per field, flipped on each eye click and mirrored in the icon's selected state;
     * true makes showOrHidePassword show plain characters.
     */
    private boolean mShowOriginal = true;
    private boolean mShowNew = true;
    private boolean mShowAgainNew = true;

    /**
     * Created in initData and used by submit for the update request and by loginOut for the logout
     * request.
     */
    private IMineActionImpl mActionImpl;

    @Bind(R.id.et_input_original)
    EditText mEtInputOriginal;

    @Bind(R.id.et_input_new)
    EditText mEtInputNew;

    @Bind(R.id.et_input_again_new)
    EditText mEtInputAgainNew;

    @Bind(R.id.tv_modified_ok)
    TextView mTvModifiedOk;

    @Bind(R.id.iv_input_original)
    ImageView mIvInputOriginal;

    @Bind(R.id.iv_input_new)
    ImageView mIvInputNew;

    @Bind(R.id.iv_input_again_new)
    ImageView mIvInputAgainNew;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_modified_password;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        // 监听眼睛事件
        mIvInputOriginal.setOnClickListener(this);
        mIvInputNew.setOnClickListener(this);
        mIvInputAgainNew.setOnClickListener(this);
        mTvModifiedOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 第一次登陆的时候不显示返回按钮，必须修改初始密码
        if (1 != getIntent().getIntExtra("firstLogin", 0)) {
            setTopBarBackText(getResources().getString(R.string.main_back));
        } else {
            ToastUtil.showToast(getBaseContext(), "首次登陆必须修改密码");
            setTopBarBackVisible(false);
        }
        setTopBarTitle(getResources().getString(R.string.mine_modified_password));

        mActionImpl = new IMineActionImpl(this);
    }

    /**
     * Shared by all three eye icons. The caller passes the flag it has just flipped, so a field's
     * masking always matches its icon's selected state.
     */
    private void showOrHidePassword(EditText editText, boolean isPasswordShow) {
        if (isPasswordShow) {
            // 如果选中，显示密码
            editText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            // 否则隐藏密码
            editText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // 切换后将光标移到末尾
        editText.postInvalidate();
        // An EditText's text is an Editable, which is Spannable, so the cast holds; setting the
        // selection at length() puts the caret after the last character, for example at offset 6
        // for a six-character entry.
        CharSequence text = editText.getText();
        if (text != null) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    @Override
    public void onWidgetClick(View v) {
        // Each eye case flips its own flag before updating the icon and the field, so two clicks
        // put a field back in its starting mode.
        switch (v.getId()) {
            case R.id.iv_input_original:
                mShowOriginal = !mShowOriginal;
                mIvInputOriginal.setSelected(mShowOriginal);
                showOrHidePassword(mEtInputOriginal, mShowOriginal);
                break;
            case R.id.iv_input_new:
                mShowNew = !mShowNew;
                mIvInputNew.setSelected(mShowNew);
                showOrHidePassword(mEtInputNew, mShowNew);
                break;
            case R.id.iv_input_again_new:
                mShowAgainNew = !mShowAgainNew;
                mIvInputAgainNew.setSelected(mShowAgainNew);
                showOrHidePassword(mEtInputAgainNew, mShowAgainNew);
                break;
            case R.id.tv_modified_ok:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void submit() {
        // 获取输入原密码
        String resPassword = mEtInputOriginal.getText().toString().trim();
        // All three entries are trimmed, so leading and trailing spaces are dropped both for the
        // checks and for the request, and an entry of only spaces counts as empty.
        String newPassword = mEtInputNew.getText().toString().trim();
        String againPassword = mEtInputAgainNew.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure with a single toast: original
        // empty, new empty, new equal to the fixed literal, then new and confirmation different.
        // The confirmation is never tested for emptiness on its own; an empty confirmation fails
        // the equality test instead.
        if (StrUtil.isEmpty(resPassword)) {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.hint_input_password_null);
            return;
        }

        if (StrUtil.isEmpty(newPassword)) {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.hint_input_new_password_null);
            return;
        }

        // 新密码不能是初始密码
        if (newPassword.equals("DEFAULT_PASSWORD_PLACEHOLDER")) {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.hint_input_init_password);
            return;
        }

        // The request is sent only when the new entry equals the confirmation exactly after
        // trimming; "abc1" and "abc1 " match, but "abc1" and "ABC1" do not.
        if (newPassword.equals(againPassword)) {
            mActionImpl.updatePassword(resPassword, newPassword,
                    new IApiCallbackListener<ApiResponse>() {

                        @Override
                        public void onSuccess(ApiResponse response) {
                            // Only code 0 logs the user out. A failure callback leaves the user
                            // on this screen and shows the server's message.
                            if (response.getCode() == 0) {
                                loginOut();

                                // The toast uses the application context, so it can still be shown
                                // after loginOut has finished the tracked activities.
                                ToastUtil.showToast(getApplicationContext(),
                                        R.string.hint_modified_password_success);
                            }
                        }

                        @Override
                        public void onFailure(String errorNo, String errorMsg) {
                            // errorMsg is shown as given and is the only feedback when the request
                            // fails.
                            ToastUtil.showToast(getApplicationContext(), errorMsg);
                        }
                    });
        } else {
            ToastUtil.showToast(getApplicationContext(),
                    R.string.hint_input_sure_password);
            return;
        }
    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        // The back control closes only this screen; on first login initData hides it.
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    /**
     * The logout request is sent without waiting for its result, and its callbacks ignore both
     * outcomes. Local login data is then cleared and AppManager's tracked activities are finished
     * before LoginActivity is started.
     */
    private void loginOut() {
        mActionImpl.logout(new IApiCallbackListener() {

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
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }
}
