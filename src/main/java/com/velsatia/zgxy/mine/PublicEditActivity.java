/*
 * Provides one reusable text editor for feedback, group name, group intro, nickname and signature.
 * The caller's intent chooses the mode through ACTIVITY_TYPE and supplies the title, hint,
 * starting text, a length value and an isNet flag. initData fills the field, sizes it for the mode
 * and attaches a StringTextWatcher. The top-right confirm button sends the trimmed text to the
 * save method for that mode. Each successful path ends in resultBack, which returns the text with
 * the mode code as the result code and closes the screen; failure callbacks do nothing, so the
 * screen stays open.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.DisplayUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

public class PublicEditActivity extends BaseActivityWithTop {

    /**
     * Mode codes read from ACTIVITY_TYPE. resultBack also returns them as the result code, so the
     * caller can tell which edit finished. Any other value, including the default 0, means no
     * watcher is added and confirm does nothing after the empty check.
     */
    public static final int EDIT_FEEDBACK_CODE = 201;
    public static final int EDIT_GROUP_NAME_CODE = 202;
    public static final int EDIT_GROUP_INTRO_CODE = 203;
    public static final int EDIT_MINE_NAME_CODE = 204;
    public static final int EDIT_MINE_AUTOGRAPH_CODE = 205;

    /**
     * Filled by getIntentParam, which initData calls before anything else; stays 0 when the caller
     * sends no type.
     */
    private int mCodeState = 0;
    private Bundle mBundleParam;
    private String mEtContent;
    private String mEtHint;
    private String mTitle;
    private int mInputLength = 0;
    /**
     * Read from ACTIVITY_IS_NET and false by default. For feedback, false blocks sending; for
     * group edits, false skips the request and returns the text at once.
     */
    private boolean isNet;

    private EditText mEtInputPublic;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_edit;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        mEtInputPublic = (EditText) findViewById(R.id.et_input_public);
    }

    @Override
    public void initData() {
        getIntentParam();
        setTopBarBackText(R.string.main_back);
        // 设置title
        if (mTitle != null) {
            setTopBarTitle(mTitle);
        }
        setTopRight1Visible(true);
        setTopRight1Text(getResources().getString(R.string.main_sure));

        // 设置提示文字和内容
        if (mEtHint == null) {
            mEtHint = "";
        }
        mEtInputPublic.setHint(mEtHint);

        if (mEtContent == null) {
            mEtContent = "";
        }
        mEtInputPublic.setText(mEtContent);

        ViewGroup.LayoutParams layoutParams = mEtInputPublic.getLayoutParams();

        // 群组名称或个人昵称
        if (mCodeState == EDIT_GROUP_NAME_CODE || mCodeState == EDIT_MINE_NAME_CODE) {
            // Name and nickname modes get the height dip2px gives for 50 and vertically centred
            // text; every other mode gets the value for 88.
            layoutParams.height = DisplayUtil.dip2px(getApplicationContext(), 50);

            AutoUtils.getPercentHeightSize(R.dimen.common_measure_46dp);
            mEtInputPublic.setLayoutParams(layoutParams);
            // TextView.setHeight fixes both the minimum and maximum height in pixels, so the field
            // stays at this height whatever its content.
            mEtInputPublic.setHeight(layoutParams.height);
            mEtInputPublic.setGravity(Gravity.CENTER_VERTICAL);

        } else { // 签名等其他信息
            layoutParams.height = DisplayUtil.dip2px(getApplicationContext(), 88);
            mEtInputPublic.setLayoutParams(layoutParams);
        }

        initInputHint();
    }

    private void initInputHint() {
        // hintId stays 0 for an unknown mode, and the check below then returns before any
        // StringTextWatcher is attached.
        int hintId = 0;
        switch (mCodeState) {
            case EDIT_FEEDBACK_CODE:
                hintId = R.string.hint_feedback_beyond;
                break;
            case EDIT_GROUP_NAME_CODE:
                hintId = R.string.hint_group_name_beyond;
                break;
            case EDIT_GROUP_INTRO_CODE:
                hintId = R.string.hint_group_intro_beyond;
                break;
            case EDIT_MINE_NAME_CODE:
                hintId = R.string.hint_nickname_beyond;
                break;
            case EDIT_MINE_AUTOGRAPH_CODE:
                hintId = R.string.hint_autograph_beyond;
                break;
        }

        if (hintId <= 0) {
            return;
        }

        // The watcher gets the field, mInputLength (10 unless the caller passed inputLength) and
        // the hint string for the mode.
        StringTextWatcher textWatcher = new StringTextWatcher(mEtInputPublic,
                mInputLength);
        textWatcher.setHint(getString(hintId));

        mEtInputPublic.addTextChangedListener(textWatcher);
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        // getIntExtra and getExtras read the same extras. A caller that passes no extras at all
        // leaves mBundleParam null, and the reads below then throw.
        mCodeState = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, 0);
        mBundleParam = intent.getExtras();
        isNet = intent.getBooleanExtra(AppConstants.ACTIVITY_IS_NET, false);

        mEtContent = mBundleParam
                .getString(AppConstants.ACTIVITY_ET_CONTENT);
        mEtHint = mBundleParam.getString(AppConstants.ACTIVITY_ET_HINT);
        mTitle = mBundleParam.getString(AppConstants.ACTIVITY_TITLE);
        // Falls back to 10 when the caller passes no inputLength.
        mInputLength = mBundleParam.getInt("inputLength", 10);
    }

    /**
     * Left empty because the only action on this screen is the top-right button, handled in
     * getTopRight1Listener.
     */
    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // Empty or all-space text is rejected here with a toast before any save method
                // runs.
                String edit = mEtInputPublic.getText().toString().trim();
                if (StrUtil.isEmpty(edit)) {
                    ToastUtil.showToast(getApplicationContext(),
                            getString(R.string.hint_include_null));
                    return;
                }

                switch (mCodeState) {
                    case EDIT_FEEDBACK_CODE: // 反馈
                        saveFeedback();
                        break;
                    case EDIT_GROUP_NAME_CODE: // 群组昵称
                        // Group name and group intro use the same request: groupType 2 sends only
                        // the name and 3 sends only the intro, with the other text empty.
                        saveGroupInfo(2, edit, "");
                        break;
                    case EDIT_GROUP_INTRO_CODE: // 群组简介
                        saveGroupInfo(3, "", edit);
                        break;
                    case EDIT_MINE_NAME_CODE: // 个人昵称
                        saveNicknameOrSign(edit, true);
                        break;
                    case EDIT_MINE_AUTOGRAPH_CODE: // 签名
                        saveNicknameOrSign(edit, false);
                        break;
                }
            }
        };
    }

    private void saveFeedback() {
        String content = mEtInputPublic.getText().toString()
                .trim();
        // Feedback is sent only when isNet is true; otherwise confirm does nothing and the screen
        // stays open.
        if (StrUtil.isEmpty(content) || !isNet) {
            return;
        }

        IMineActionImpl actionImpl = new IMineActionImpl(
                getApplicationContext());
        actionImpl.saveFeedback(content,
                new IApiCallbackListener<ApiResponse>() {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only response code 0 returns the text to the caller; other codes and
                        // failures leave the screen open.
                        if (response.getCode() == 0) {
                            MyLog.d(response.getCodeDesc());
                            resultBack(mCodeState);
                        }
                    }

                    @Override
                    public void onFailure(String errorNo, String errorMsg) {

                    }
                });
    }

    private void saveNicknameOrSign(String content, final boolean isNickName) {
        if (StrUtil.isEmpty(content) && isNet) {
            return;
        }
        // A copy the anonymous callback can capture, because the parameter itself is not final.
        final String finalEdit = content;
        IApiCallbackListener<ApiResponse> listener = new IApiCallbackListener<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    if (isNickName) {
                        // Updates the shared AppConstants.loginUserEntity so other code reading it
                        // sees the new value, then passes it to AppActionImpl.saveUserInfo before
                        // returning.
                        AppConstants.loginUserEntity.setNickName(finalEdit);
                    } else {
                        AppConstants.loginUserEntity.setSign(finalEdit);
                    }

                    AppActionImpl.saveUserInfo(getApplicationContext(),
                            AppConstants.loginUserEntity);

                    resultBack(mCodeState);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg) {

            }
        };

        IMineActionImpl actionImpl = new IMineActionImpl(
                getApplicationContext());
        // One listener serves both requests; isNickName picks both the request and the user field
        // the listener updates.
        if (isNickName) {
            actionImpl.saveMineNickname(finalEdit,
                    listener);
        } else {
            actionImpl.saveMineSign(finalEdit, listener);
        }
    }

    /**
     * Shared callback for group saves. Unlike the nickname path, it changes no local user data and
     * only returns the text on code 0.
     */
    private IApiCallbackListener<ApiResponse> iApiCallbackListener = new
            IApiCallbackListener<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (response.getCode() == 0) {
                        resultBack(mCodeState);
                    }
                }

                @Override
                public void onFailure(String errorNo, String errorMsg) {

                }
            };

    private void saveGroupInfo(int groupType, String name, String intro) {
        // Without isNet, nothing is sent and the text goes straight back to the caller.
        if (!isNet) {
            resultBack(mCodeState);
            return;
        }

        int groupId = mBundleParam.getInt(
                AppConstants.ACTIVITY_ID, 0);
        // A missing ACTIVITY_ID reads as 0 and stops here with no toast and no result.
        if (groupId == 0) {
            return;
        }

        GroupActionImpl actionImpl = new GroupActionImpl(
                getApplicationContext());
        actionImpl.saveOrModifiedGroup(groupId, name,
                intro, "", groupType, null, iApiCallbackListener);
    }

    /**
     * Reads the field again instead of using the text captured at confirm time, so the caller
     * receives whatever the field holds when the response arrives. Empty text returns nothing and
     * keeps the screen open.
     */
    private void resultBack(int resultCode) {
        String content = mEtInputPublic.getText().toString().trim();
        if (StrUtil.isEmpty(content)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(AppConstants.ACTIVITY_CONTENT, content);
        // The result code is the mode code (201 to 205), not RESULT_OK, so the caller's
        // onActivityResult must match against these constants.
        setResult(resultCode, intent);
        finish();
    }
}
