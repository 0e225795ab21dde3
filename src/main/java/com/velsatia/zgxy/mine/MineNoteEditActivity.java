/*
 * Edits or creates a note and returns the result to the screen that opened it. jumpNoteEdit packs
 * the note data, request code and bar title into extras and starts this screen for a result.
 * initData reads them back through getIntentParam and prefills the fields. The top-right confirm
 * button validates the trimmed title and content, saves them through IMineActionImpl.saveNote, and
 * on response code 0 calls resultBack, which sends the request code back as the result code.
 */
package com.velsatia.zgxy.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineNoteApiResponse;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

public class MineNoteEditActivity extends BaseActivityWithTop {

    /**
     * A caller passes one of these as its request code; resultBack returns the same value as the
     * result code, so callers match on resultCode.
     */
    public static final int EDIT_ESSAY_NEW_NOTE_CODE = 206;
    public static final int EDIT_COURSE_NEW_CODE = 207;
    public static final int EDIT_MODIFIED_NOTE_CODE = 208;

    @Bind(R.id.et_title_note)
    EditText mEtTitleNote;
    @Bind(R.id.et_content_note)
    EditText mEtContentNote;

    private String mNoteTitle;
    private String mNoteContent;
    /**
     * 0 means the note has not been saved yet; a successful save replaces it with the id from the
     * response.
     */
    private int mNoteId;
    /**
     * Read from the "requestCode" extra and reused as the result code in resultBack.
     */
    private int mRequestCode;
    private String mTopTitle;
    /**
     * "COURSE" locks the title field; any value is sent to saveNote and returned to the caller
     * unchanged.
     */
    private String mNoteType;
    private int mTargetId;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_note_edit;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        //字数限制
        StringTextWatcher textWatcher = new StringTextWatcher(mEtContentNote, getResources().getInteger(R.integer.input_length_500));
        textWatcher.setHint(getResources().getString(R.string.hint_note_content_beyond));
        mEtContentNote.addTextChangedListener(textWatcher);
        //字数限制
        textWatcher = new StringTextWatcher(mEtTitleNote, getResources().getInteger(R.integer.input_length_18));
        textWatcher.setHint(getResources().getString(R.string.hint_note_title_beyond));
        mEtTitleNote.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        //获取传递过来的数据
        getIntentParam();
        // The confirm button is made visible only here, so it depends on the caller passing a
        // non-empty topTitle.
        if (!StrUtil.isEmpty(mTopTitle)) {
            setTopBarTitle(mTopTitle);
            setTopRight1Text(R.string.main_sure);
            setTopRight1Visible(true);
        }
        if (!StrUtil.isEmpty(mNoteTitle)) {
            mEtTitleNote.setText(mNoteTitle);
        }
        if (!StrUtil.isEmpty(mNoteContent)) {
            mEtContentNote.setText(mNoteContent);
        }
        //课程里的笔记，只能编辑内容，不能编辑标题
        if ("COURSE".equals(mNoteType)) {
            // The title can't be typed into, but the value passed in is still shown and still sent
            // on save.
            mEtTitleNote.setFocusable(false);
            mEtTitleNote.setOnKeyListener(null);
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The trimmed text is stored back into the fields that resultBack sends. The title
                // is checked first, so when both are empty only the title toast appears.
                mNoteTitle = mEtTitleNote.getText().toString().trim();
                mNoteContent = mEtContentNote.getText().toString().trim();
                if (StrUtil.isEmpty(mNoteTitle)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_note_title_null);
                } else if (StrUtil.isEmpty(mNoteContent)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_note_content_null);
                } else {
                    //保存笔记数据
                    IMineActionImpl actionImpl = new IMineActionImpl(getApplicationContext());
                    actionImpl.saveNote(mNoteId, mNoteTitle, mNoteContent, mNoteType, mTargetId, new IApiCallbackListener<MineNoteApiResponse>() {
                        @Override
                        public void onSuccess(MineNoteApiResponse data) {
                            if (data.getCode() == 0) {
                                // An existing note keeps its id. A new note (id 0) takes the id
                                // from the response, so the caller receives a real id.
                                if (mNoteId == 0) {
                                    mNoteId = data.getNoteId();
                                }
                                // Only response code 0 closes the screen; other codes and
                                // onFailure leave it open with the input kept.
                                resultBack(mRequestCode);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
                }
            }
        };
    }

    /**
     * Uses the same extra keys that jumpNoteEdit writes, so the list screen's updateUiResult can
     * read them. finish follows setResult so the caller gets this intent.
     */
    private void resultBack(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("noteTitle", mNoteTitle);
        intent.putExtra("noteId", mNoteId);
        intent.putExtra("noteContent", mNoteContent);
        intent.putExtra("noteType", mNoteType);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Missing int extras become 0, which means a new note for noteId. Missing string extras come
     * back null, and the StrUtil.isEmpty checks in initData then skip prefilling.
     */
    private void getIntentParam() {
        Intent intent = getIntent();
        mRequestCode = intent.getIntExtra("requestCode", 0);
        mTargetId = intent.getIntExtra("targetId", 0);
        mNoteId = intent.getIntExtra("noteId", 0);
        mNoteTitle = intent.getStringExtra("noteTitle");
        mNoteContent = intent.getStringExtra("noteContent");
        mTopTitle = intent.getStringExtra("topTitle");
        mNoteType = intent.getStringExtra("noteType");
    }

    /**
     * 笔记编辑
     */
    public static void jumpNoteEdit(Activity activity, int id, String title, String content, int targetId, String noteType, int requestCode, String topTitle) {
        // requestCode goes both into the extras and to startActivityForResult, because this screen
        // returns it as its result code.
        Intent intent = new Intent(activity.getApplicationContext(), MineNoteEditActivity.class);
        intent.putExtra("noteTitle", title);
        intent.putExtra("noteId", id);
        intent.putExtra("noteContent", content);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("topTitle", topTitle);
        intent.putExtra("targetId", targetId);
        intent.putExtra("noteType", noteType);
        activity.startActivityForResult(intent, requestCode);
    }
}
