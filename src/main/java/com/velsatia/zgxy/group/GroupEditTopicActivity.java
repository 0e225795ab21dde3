/*
 * Lets the user write and publish a topic in a group, with text plus up to nine attached images,
 * sent from the top-right button. The group id comes from the launching intent. The image paths
 * live in mListData, which the horizontal RecyclerView's adapter reads directly, so each change to
 * the list is followed by notifyDataSetChanged. Tapping the slot after the last image opens a
 * popup that leads to the gallery picker or the camera, while tapping an image opens a preview.
 * All three return through onActivityResult. saveTopic turns the paths into files and passes the
 * text and files to GroupActionImpl.
 */
package com.velsatia.zgxy.group;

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
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.model.api.GroupTopicApiResponse;
import com.velsatia.zgxy.photopicker.PhotoPicker;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.schoolmate.adapter.PublishDynamicAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.StringTextWatcher;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Class:发布围帖
 *
 */

public class GroupEditTopicActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {
	public static final int RESULT_STATE_CODE = 904;

	@Bind(R.id.rv_image_include)
	RecyclerView mRecyclerView;
	@Bind(R.id.et_content_topic)
	EditText mEtContentTopic;
	/**
	 * Stays -1 when the launching intent carries no ACTIVITY_ID extra, and that value is sent
	 * unchanged to saveTopic.
	 */
	private int mGroupId = -1;
	/**
	 * Shared with mAdapter, so it must be mutated in place and never reassigned once the adapter
	 * holds it.
	 */
	private ArrayList<String> mListData;
	private LinearLayoutManager mLlManager;
	private PublishDynamicAdapter mAdapter;
	private GroupActionImpl mActionImpl;
	private AppPopupWindow mPopupWindow;
	/**
	 * Assigned only in saveTopic and only when at least one image is selected, with keys being the
	 * image paths.
	 */
	private Map<String, File> mImageFileMap;

	@Override
	public void initWidget() {
		mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
		// Caps the input at the length in the input_length_200 resource and passes the watcher the
		// hint for over-long text.
		mEtContentTopic.addTextChangedListener(new StringTextWatcher(mEtContentTopic, getResources().getInteger(R.integer.input_length_200)).setHint(getString(R.string.hint_topic_content_beyond)));
	}

	@Override
	public void initData() {
		setTopBarBackText(R.string.main_back);
		setTopBarTitle(R.string.group_publish_topic);
		setTopRight1Text(R.string.group_publish);
		setTopRight1Visible(true);
		mListData = new ArrayList<>();
		mActionImpl = new GroupActionImpl(getApplicationContext());
		mLlManager = new LinearLayoutManager(this);
		mLlManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		int spaceSize = getResources().getDimensionPixelSize(R.dimen.common_measure_5dp);
		// 设置Item间距
		RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(spaceSize);
		mRecyclerView.addItemDecoration(itemDecoration);
		// 设置布局管理器
		mRecyclerView.setLayoutManager(mLlManager);

		mAdapter = new PublishDynamicAdapter(mListData, this);
		// 设置适配器
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(this, new OnRecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// 点击最后的添加项时选择图片，否则预览已选图片
				if (position == mListData.size() && mListData.size() < 9) {
					if (mPopupWindow == null) {
						mPopupWindow = new AppPopupWindow();
						mPopupWindow.setListener(GroupEditTopicActivity.this);
					}
					mPopupWindow.showSelectPopup(GroupEditTopicActivity.this);
				} else {
					// onActivityResult replaces the whole list with what the preview returns.
					PhotoPreview.builder().setPhotos(mListData).setCurrentItem(position).start(GroupEditTopicActivity.this, PhotoPreview.REQUEST_CODE);
				}
			}
		}));
	}

	/**
	 * 设置Item间距
	 */
	private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Only image items get right-hand spacing. With 3 images, positions 0–2 get the gap
			// and the add slot at position 3 gets none.
			if (parent.getChildPosition(view) <= mListData.size() - 1) {
				outRect.right = space;
			}
		}
	}

	/**
	 * 发布键监听
	 */
	@Override
	protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {
			@Override
			public void onTopClickListener() {
				saveTopic();
			}
		};
	}

	/**
	 * 保存话题
	 */
	private void saveTopic() {
		// Trimming makes whitespace-only input count as empty, so it shows the toast and nothing
		// is uploaded.
		String content = mEtContentTopic.getText().toString().trim();
		if (StrUtil.isEmpty(content)) {
			ToastUtil.showToast(getApplicationContext(), R.string.hint_topic_content_null);
			return;
		}
		if (mListData != null && mListData.size() > 0) {
			mImageFileMap = new HashMap<>();
			Iterator<String> iterator = mListData.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Duplicate paths collapse into a single map entry because the path is the key.
				File value = new File(key);
				mImageFileMap.put(key, value);
			}
		}
		showProgressDialog(R.string.alert_load_upLoading);
		mActionImpl.saveTopic(mGroupId, "", content, mImageFileMap, new IApiCallbackListener<GroupTopicApiResponse>() {
			@Override
			public void onSuccess(GroupTopicApiResponse object) {
				// The screen is closed only on code 0. Otherwise the progress dialog is dismissed,
				// and onFailure also shows the message.
				if (object.getCode() == 0) {
					// The created topic is posted on EventBus before the screen closes, so
					// subscribers receive it.
					EventBus.getDefault().post(object.getTopicEntity());
					dismissDialog();
					finish();
				} else {
					dismissDialog();
				}
			}

			@Override
			public void onFailure(String code, String errorMsg) {
				dismissDialog();
				ToastUtil.showToast(getApplicationContext(), errorMsg);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_publish_topic;
	}
	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	public void onWidgetClick(View v) {

	}

	@Override
	public void onCancelClick(View view) {
		// The camera result is read in onActivityResult from SelectPicUtil.filePath.
		SelectPicUtil.getByCamera(this);
	}

	@Override
	public void onSureClick(View view, String... params) {
		// Limits the picker to the remaining slots. With 4 images held, setPhotoCount gets 5.
		int size = mListData.size();
		PhotoPicker.builder()
				.setPhotoCount(9 -size)
				.setShowCamera(false)
				.setPreviewEnabled(false)
				.start(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片选择、图片预览，102: 拍照
		if (resultCode == RESULT_OK
				&& (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
			// The preview returns the full remaining list, so the old entries are cleared first.
			// The picker returns only new picks, which are appended.
			if (requestCode == PhotoPreview.REQUEST_CODE) {
				mListData.clear();
			}
			ArrayList<String> photos = null;
			if (data != null) {
				photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
			}
			if (photos != null) {
				mListData.addAll(photos);
				mAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 102) {
			// This branch does not look at resultCode. Whether a file exists at the camera path
			// decides whether an image is added.
			String filePath = SelectPicUtil.filePath;
			File imgFile = new File(filePath);
			if (imgFile.exists()) {
				mListData.add(filePath);
				mAdapter.notifyDataSetChanged();
			}
		}
	}


}
