/*
 * Answers a question with text and up to nine attached images. The chosen image paths live in
 * mListData, which PublishDynamicAdapter shows in a horizontal row. Tapping the slot after the
 * last image opens a popup that offers the camera or the album. Tapping an image opens a preview
 * with a delete button. onActivityResult merges picker, preview and camera results back into
 * mListData. The submit button maps each path to a File and calls saveAnswer with the question id.
 * On success it posts a refresh event and closes.
 */
package com.velsatia.zgxy.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.OnRecyclerItemClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.core.ask.IAskAction;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.photopicker.PhotoPicker;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.schoolmate.adapter.PublishDynamicAdapter;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.eventbus.AskInfoRefreshMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 回答
 */
public class AskAnswerActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {
    @Bind(R.id.rv_image_include)
    RecyclerView rvImageInclude;
    @Bind(R.id.include_edit_desc)
    EditText includeEditDesc;

    /**
     * Image paths in display order; the click handler treats position == size as the trailing add
     * slot that follows them.
     */
    private ArrayList<String> mListData;//选中图片数据
    private PublishDynamicAdapter mAdapter;
    private LinearLayoutManager mLlManager;//水平展示列表
    private IAskAction mIAskAction;
    /**
     * Question id from the intent extra knwnQuestionId, 0 when the extra is absent.
     */
    private int knwnQuestionId;
    /**
     * Built on the first tap of the add slot and reused for later taps.
     */
    private AppPopupWindow mPopupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask_answer_title);
        setTopRight1Text(R.string.ask_quesiton_submit);
        includeEditDesc.setHint(R.string.hint_ask_answer_input);
        // The horizontal orientation keeps the chosen images and the add slot in one row.
        mLlManager = new LinearLayoutManager(this);
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //RecycleView 间隔
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
        // The gap is 5dp in pixels; SpaceItemDecoration below applies it only to image items.
        rvImageInclude.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rvImageInclude.setLayoutManager(mLlManager);
        rvImageInclude.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {

            // The add slot opens the popup only while fewer than nine images are chosen; any other
            // tap previews the list from the tapped position.
            @Override
            public void onItemClick(final View view, final int position) {
                //点击末尾的添加项且不足9张
                if (position == mListData.size() && mListData.size() < 9) {
                    //第一次点击时初始化弹窗
                    if (mPopupWindow == null) {
                        // This activity is the popup's listener, so the popup's buttons call
                        // onCancelClick (camera) and onSureClick (album).
                        mPopupWindow = new AppPopupWindow();
                        //弹出窗监听事件
                        mPopupWindow.setListener(AskAnswerActivity.this);
                    }
                    //展示弹窗
                    mPopupWindow.showSelectPopup(AskAnswerActivity.this);
                } else {
                    //预览图片
                    PhotoPreview.builder().setShowDeleteButton(true).setPhotos(mListData).setCurrentItem(position).start(AskAnswerActivity.this, PhotoPreview.REQUEST_CODE);
                }
            }
        }));

        // The watcher gets the field and the integer resource input_length_500, and the next line
        // gives it the "beyond limit" hint text.
        StringTextWatcher texWatcher = new StringTextWatcher(includeEditDesc, getResources().getInteger(R.integer.input_length_500));
        texWatcher.setHint(getString(R.string.hint_ask_answer_beyond));
        includeEditDesc.addTextChangedListener(texWatcher);
    }

    @Override
    public void initData() {
        knwnQuestionId = getIntent().getIntExtra("knwnQuestionId", 0);
        // Starts empty; onActivityResult, the click handler and the submit step all read or change
        // this list.
        mListData = new ArrayList<>();
        //选中列表展示
        mAdapter = new PublishDynamicAdapter(mListData, this);
        rvImageInclude.setAdapter(mAdapter);
        mIAskAction = new AskActionImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A preview result clears the list and refills it with the returned paths, while a picker
        // result is appended. For example, 3 chosen plus 2 picked gives 5.
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片或者预览图片结果
        if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            //预览图片时需清除全部将它展示到主页面
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                mListData.clear();
            }
            // With no data intent, or no KEY_SELECTED_PHOTOS extra, nothing is added and the
            // adapter is not notified.
            ArrayList<String> paths = null;
            if (data != null) {
                paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            if (paths != null) {
                mListData.addAll(paths);
                //刷新列表数据
                mAdapter.notifyDataSetChanged();
            }
            //相机返回时
        } else if (requestCode == 102) {
            // Request code 102 is handled as the camera return whatever the resultCode. The path
            // comes from SelectPicUtil.filePath and is added only if a file exists there.
            final String picPath = SelectPicUtil.filePath;
            if (new File(picPath).exists()) {
                mListData.add(picPath);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 从相机选择
     */
    @Override
    public void onCancelClick(final View view) {
        // The popup's cancel button is used as the camera choice on this screen.
        SelectPicUtil.getByCamera(this);
    }

    /**
     * 从相册选择
     */
    @Override
    public void onSureClick(final View view, String... str) {
        // The album picker is limited to the slots left out of nine. For example, 4 chosen allows
        // 5 more. The picker's own camera and preview are turned off.
        int selectCount = mListData.size();
        //从相册中选择
        PhotoPicker.builder().setPhotoCount(9 - selectCount).setShowCamera(false).setPreviewEnabled(false).start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_act_answer;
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
                // The text is sent as typed, without trimming, unlike the add-text screen.
                String content = includeEditDesc.getText().toString();
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_include_null);
                    return;
                }
                //组装图片
                HashMap<String, File> mapImages = new HashMap<String, File>();
                // Each path is its own key, so a path chosen twice is uploaded only once.
                for (int i = 0; i < mListData.size(); i++) {
                    File f = new File(mListData.get(i));
                    mapImages.put(mListData.get(i), f);
                }
                showProgressDialog(R.string.alert_submit_ing);
                //保存
                mIAskAction.saveAnswer(knwnQuestionId, content, mapImages, new IActionCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(final ApiResponse response, final Object... obj) {
                        //通知刷新问答详情
                        EventBus.getDefault().post(new AskInfoRefreshMsgEvent());
                        // The activity closes after posting the refresh event, so the question
                        // detail screen can reload with the new answer.
                        finish();
                    }

                    @Override
                    public void onFailure(final String errorEvent, final String message) {
                        // On failure the screen stays open with the text and images kept, so the
                        // user can submit again.
                        showErrorDialog(R.string.alert_answer_faile);
                    }
                });
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Puts a right-hand gap after each image item but not after the trailing add slot.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions 0 to size-1 are images. For example, with 3 images positions 0–2 get the
            // gap and the add slot at 3 does not.
            if (parent.getChildPosition(view) <= mListData.size() - 1) {
                outRect.right = space;
            }
        }
    }
}
