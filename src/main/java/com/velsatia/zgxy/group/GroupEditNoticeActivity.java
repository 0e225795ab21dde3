/*
 * Lets a user edit the group notice and publish it through GroupActionImpl.saveGroupNotice.
 * initData reads the group id and current notice from the intent and prefills the editor. The
 * publish button checks the text, saves it, and on success returns it to the caller with result
 * code 903 before finishing.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

/**
 * 编辑公告
 *
 */
public class GroupEditNoticeActivity extends BaseActivityWithTop {

    /**
     * Returned as the result code after a successful save; GroupDetailActivity also uses this
     * value as the request code and reads ACTIVITY_CONTENT from the result.
     */
    public static final int RESULT_STATE_CODE = 903;
    @Bind(R.id.et_notice_group)
    EditText mEtNoticeGroup;//公告

    private GroupActionImpl mActiopnImpl;
    private int mGroupId = -1;
    private String mNoticeContent;

    @Override
    public void initWidget() {

        // Attaches a StringTextWatcher built from the R.integer.input_length_200 value and a hint
        // string.
        mEtNoticeGroup.addTextChangedListener(new StringTextWatcher(mEtNoticeGroup,
                getResources().getInteger(R.integer.input_length_200))
                .setHint(getString(R.string.hint_notice_content_beyond)));
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The text is trimmed, so input of only whitespace counts as empty and is rejected
                // with a toast.
                final String announceContent = mEtNoticeGroup.getText().toString().trim();
                if (StrUtil.isEmpty(announceContent)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
                    return;
                }

                // Without a group id, the button silently does nothing.
                if (mGroupId != -1) {
                    //保存公告
                    mActiopnImpl.saveGroupNotice(mGroupId, announceContent, new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // Only code 0 closes the editor; a non-zero code or onFailure leaves
                            // it open with no message.
                            if (response.getCode() == 0) {

                                Intent intent = new Intent();
                                // This trimmed text, the same text sent to the server, is what the
                                // detail screen shows alongside today's date.
                                intent.putExtra(AppConstants.ACTIVITY_CONTENT, announceContent);
                                setResult(RESULT_STATE_CODE, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {

                        }
                    });
                }
            }
        };
    }

    @Override
    public void initData() {

        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mNoticeContent = getIntent().getStringExtra(AppConstants.ACTIVITY_CONTENT);

        setTopBarTitle(R.string.group_edit_notice);
        setTopRight1Text(R.string.group_publish);

        mActiopnImpl = new GroupActionImpl(getApplicationContext());

        // Only a non-empty notice is prefilled, so a new notice starts from an empty field.
        if (!StrUtil.isEmpty(mNoticeContent)) {
            mEtNoticeGroup.setText(mNoticeContent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_editnotice;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
