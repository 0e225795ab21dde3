/*
 * Lets the user append extra text to an existing question and submit it. initWidget sets up the
 * top bar and a length-limited text watcher, and initData reads the question id and creates the
 * ask action that the submit button later uses. The top-right button checks the trimmed text,
 * shows a progress dialog and calls saveQuestionAddText. On success it posts an
 * AskInfoRefreshMsgEvent so listening screens reload, then closes; on failure it shows an error
 * dialog and stays open.
 */
package com.velsatia.zgxy.ask;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.core.ask.IAskAction;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.eventbus.AskInfoRefreshMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AskAddTextActivity extends BaseActivityWithTop {
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;

    private IAskAction mIAskAction;
    /**
     * Question id from the intent extra "id"; it stays 0 when the extra is absent and is sent to
     * the save call as it is.
     */
    private int id = 0;

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_addtext_title);
        setTopRight1Text(R.string.ask_quesiton_submit);
        includeEditDesc.setHint(R.string.hint_ask_add_content_input);
        // The watcher gets the field and the integer resource input_length_500, and the next line
        // gives it the "beyond limit" hint text.
        StringTextWatcher texWatcher = new StringTextWatcher(includeEditDesc, getResources().getInteger(R.integer.input_length_500));
        texWatcher.setHint(getString(R.string.hint_ask_add_content_beyond));
        includeEditDesc.addTextChangedListener(texWatcher);
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        mIAskAction = new AskActionImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_add_text;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            @Override
            public void onTopClickListener() {
                // The text is trimmed first, so input made only of spaces counts as empty: nothing
                // is sent and a toast is shown.
                if (StrUtil.isEmpty(includeEditDesc.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
                    return;
                }
                // The progress dialog opens before the request, and the same trimmed text that
                // passed the check is what gets saved.
                showProgressDialog(R.string.alert_submit_ing);
                //保存
                mIAskAction.saveQuestionAddText(id, includeEditDesc.getText().toString().trim(), new IActionCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response, Object... obj) {
                        //通知刷新问答详情
                        EventBus.getDefault().post(new AskInfoRefreshMsgEvent());
                        // The activity closes only after the refresh event is posted, so the
                        // question detail screen can reload and show the added text.
                        finish();
                    }

                    @Override
                    public void onFailure(final String errorEvent, final String message) {
                        showErrorDialog(R.string.alert_addtext_faile);
                    }
                });
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
