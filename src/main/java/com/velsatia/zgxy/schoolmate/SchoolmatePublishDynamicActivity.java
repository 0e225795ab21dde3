/*
 * Lets the user write a classmate-circle post with up to nine pictures and upload it. The
 * pictures' local paths live in mListData, which the horizontal RecyclerView adapter shows;
 * tapping the position just past the last picture opens a select popup, other items open a
 * preview. Picker, preview and capture results come back through onActivityResult and update
 * mListData. The top-right button uploads the text and existing picture files, then returns them
 * with the new share id to the list screen and finishes.
 */
package com.velsatia.zgxy.schoolmate;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.OnRecyclerItemClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.ShareApiResponse;
import com.velsatia.zgxy.photopicker.PhotoPicker;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.schoolmate.adapter.PublishDynamicAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同学圈 - 发表动态
 */
public class SchoolmatePublishDynamicActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {

    @Bind(R.id.et_publish_dynamic) // 发表同学圈
            EditText mEtPublishContent;
    @Bind(R.id.rv_image_include)
    RecyclerView mRecyclerView;

    /**
     * Local paths of chosen pictures, shared with the adapter and returned to the list screen
     * after a successful upload; the add popup only opens below nine entries.
     */
    private ArrayList<String> mListData;
    private LinearLayoutManager mLlManager;
    private PublishDynamicAdapter mAdapter;
    private AppPopupWindow mPopupWindow;

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.schoolmate_dynamic_title);
        setTopRight1Visible(true);
        setTopRight1Text(R.string.schoolmate_publish);
        // Horizontal, so the pictures scroll in one row.
        mLlManager = new LinearLayoutManager(this);
        mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // This pixel gap is placed to the right of each picture by SpaceItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecyclerView.setLayoutManager(mLlManager);

        // 限制输入字数
        StringTextWatcher mTextWatcher = new StringTextWatcher(mEtPublishContent,
                getResources().getInteger(R.integer.input_length_200));
        mTextWatcher.setHint(getString(R.string.hint_dynamic_beyond));
        mEtPublishContent.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // 检验是否为空
                final String content = mEtPublishContent.getText().toString().trim();
                // Text is required; pictures alone are not enough to publish.
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.hint_include_null));
                    return;
                }
                // The dialog is dismissed in both callbacks; a failed upload or a nonzero code
                // keeps the screen open for another try.
                showProgressDialog(R.string.alert_load_upLoading);
                // 网络请求
                new AppActionImpl(getApplicationContext()).saveShare(content, "D",
                        getMapFile(mListData), 0, new IApiCallbackListener<ShareApiResponse>() {
                            @Override
                            public void onSuccess(ShareApiResponse response) {
                                if (response.getCode() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, content);
                                    // The path list is returned as it is, so the list screen can
                                    // show the pictures without reloading.
                                    intent.putExtra(AppConstants.ACTIVITY_FILE_NAME, mListData);
                                    intent.putExtra(AppConstants.ACTIVITY_ID, response.getShareId());
                                    // The list screen checks this result code to insert the new
                                    // post.
                                    setResult(SchoolmateListFragment.RESULT_STATE_CODE, intent);
                                    finish();
                                }
                                dismissDialog();
                            }

                            @Override
                            public void onFailure(String status, String msg) {
                                dismissDialog();
                            }
                        });
            }
        };
    }

    /**
     * 获取File实体集合
     *
     * @param mList 图片路径集合
     * @return 路径与File的映射
     */
    private Map<String, File> getMapFile(List<String> mList) {
        // Keys are the paths; blank paths and paths whose file lookup gives null are left out, so
        // the map can be empty.
        Map<String, File> fileMap = new HashMap<>();
        for (String path : mList) {
            if (!StrUtil.isEmpty(path)) {
                File file = FileUtils.getFileExists(path);
                if (file != null) {
                    fileMap.put(path, file);
                }
            }
        }
        return fileMap;
    }

    @Override
    public void initData() {
        mListData = new ArrayList<>();

        // The adapter wraps this same list instance, so changes to mListData only need
        // notifyDataSetChanged.
        mAdapter = new PublishDynamicAdapter(mListData, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(this,
                new OnRecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View childView, int position) {
                        // A position equal to the list size is the slot after the last picture;
                        // with 3 pictures, positions 0 to 2 open the preview and 3 opens the
                        // popup.
                        if ((position == mListData.size() && mListData.size() < 9)) {
                            // The popup is created once and reports its choices back through
                            // onCancelClick and onSureClick.
                            if (mPopupWindow == null) {
                                mPopupWindow = new AppPopupWindow();
                                mPopupWindow.setListener(SchoolmatePublishDynamicActivity.this);
                            }
                            mPopupWindow.showSelectPopup(SchoolmatePublishDynamicActivity.this);
                        } else {
                            // The preview gets the whole list; its result replaces mListData in
                            // onActivityResult.
                            PhotoPreview.builder().setPhotos(mListData).setCurrentItem(position).start(
                                    SchoolmatePublishDynamicActivity.this, PhotoPreview.REQUEST_CODE);
                        }
                    }
                }));
    }

    // -------------------- 业务逻辑 ----------------

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Activity 结果回归
     *
     * @param requestCode 请求 code
     * @param resultCode  结果 code
     * @param data        Intent 实体
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick's result is added to the current pictures.
        if (resultCode == RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            // A preview result replaces the list rather than adding to it.
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                mListData.clear();
            }
            ArrayList<String> list = null;
            if (data != null) {
                list = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            if (list != null) {
                mListData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 102) {
            final String filePath = SelectPicUtil.filePath;
            if (new File(filePath).exists()) {
                mListData.add(filePath);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * SpaceItemDecoration 类，在layout布局中添加间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels placed to the right of an item.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Items at positions below the picture count get the gap; with 2 pictures, positions 0 and
         * 1 get it and position 2 does not.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // 图片之后的最后一项，右边不加间距
            if (parent.getChildPosition(view) <= mListData.size() - 1) {
                outRect.right = space;
            }
        }
    }

    // -------------------- 点击事件 ----------------

    /**
     * 相机拍摄回调
     *
     * @param view 相机视图
     */
    @Override
    public void onCancelClick(View view) {
        // The path of the captured picture is read from SelectPicUtil.filePath in
        // onActivityResult.
        SelectPicUtil.getByCamera(this);
    }

    /**
     * 相册获取回调
     *
     * @param view 相册视图
     */
    @Override
    public void onSureClick(View view, String... maxCount) {
        int size = mListData.size();
        // The picker is limited to the free slots; with 4 pictures, up to 5 more can be chosen, so
        // the total stays at nine.
        PhotoPicker.builder().setPhotoCount(9 - size).setShowCamera(false).setPreviewEnabled(false)
                .start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schoolmate_act_publish_dynamic;
    }

    @Override
    protected int getTopBarId() {
        // Top bar layout with the right-hand button used for publishing.
        return R.layout.include_topbar_right;
    }
}
