/*
 * Displays one note, fetched by the id in the launching intent, and lets the user praise it,
 * collect it and, as author, share and edit it. The loaded response is kept in mNoteDetailEntity
 * and serves as the mutable state. Each successful action toggles its flags or counts there and
 * then redraws the title bar or praise view from it. The two top-right slots change meaning with
 * isAuthor: the author gets share and collect, others get collect alone. On finish, the current
 * title, content and praise total go back to the caller when a list position was supplied.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.IResultBackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.OnPraiseClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.CollectApiResponse;
import com.velsatia.zgxy.model.api.MineNoteDetailApiResponse;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.study.StudyInfoActivity;
import com.velsatia.zgxy.utils.JumpPermissionUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.ToastUtil;

/**
 * 笔记详情
 */
public class MineNoteDetailActivity extends BaseActivityWithTop {

	/**
	 * Result code that finish sets when the caller passed a list position.
	 */
	public static final int RESULT_STATE_CODE = 209;
	private AppActionImpl mActionImpl;
	private IMineActionImpl mIMineActionImpl;
	private MineNoteDetailApiResponse mNoteDetailEntity;

	@Bind(R.id.mine_note_title_ll)
	LinearLayout mLlNoteTitle;
	@Bind(R.id.tv_note_title)
	TextView mTvNoteTitle;
	@Bind(R.id.tv_note_type)
	TextView mTvNoteType;
	@Bind(R.id.tv_note_content)
	TextView mTvNoteContent;
	@Bind(R.id.mine_note_praise_tv)
	TextView mTvNotePraise;
	@Bind(R.id.mine_note_edit_tv)
	TextView mTvNoteEdit;

	private int mNoteId;
	/**
	 * -1 means no position was passed, so finish returns no result.
	 */
	private int mPosition;
	private boolean isAuthor;

	@Override
	protected int getLayoutId() {
		return R.layout.mine_act_note_detail;
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	public void initWidget() {

	}

	@Override
	public void initData() {
		setTopBarTitle(R.string.mine_note_info_title);

		Intent intent = getIntent();
		// A missing noteId gives 0, which makes requestData skip the request; a missing isAuthor
		// extra counts as author.
		mNoteId = intent.getIntExtra("noteId", 0);
		mPosition = intent.getIntExtra("position", -1);
		isAuthor = intent.getBooleanExtra("isAuthor", true);

		mActionImpl = new AppActionImpl(getApplicationContext());
		mIMineActionImpl = new IMineActionImpl(getApplicationContext());

		mTvNotePraise.setOnClickListener(this);
		// Only the author can edit; for others the edit button is hidden and the first top-right
		// slot becomes collect.
		if (isAuthor) {
			mTvNoteEdit.setOnClickListener(this);
		} else {
			mTvNoteEdit.setVisibility(View.GONE);
		}
		setTopRight1Visible(isAuthor);

		requestData();
	}

	private void requestData() {
		// 0 is the default when no id was sent, so nothing is requested.
		if (mNoteId == 0) {
			return;
		}

		mIMineActionImpl.getNoteDetail(mNoteId, new IApiCallbackListener<MineNoteDetailApiResponse>() {
			@Override
			public void onSuccess(MineNoteDetailApiResponse response) {
				// A response with a non-zero code leaves the screen unchanged, as does a failure.
				if (response.getCode() != 0) {
					return;
				}

				mNoteDetailEntity = response;
				updateTitleUI();
				setUiData();
			}

			@Override
			public void onFailure(String code, String msg) {
			}
		});
	}

	/**
	 * Fills the note body and praise views from mNoteDetailEntity; it runs again after an edit
	 * returns a new title and content.
	 */
	private void setUiData() {
		if (mNoteDetailEntity == null) {
			return;
		}

		// Only course notes show the type label and make the title row clickable to open the
		// course.
		if ("COURSE".equals(mNoteDetailEntity.getNoteType())) {
			mTvNoteType.setVisibility(View.VISIBLE);
			mLlNoteTitle.setOnClickListener(this);
		} else {
			mTvNoteType.setVisibility(View.GONE);
		}

		mTvNotePraise.setText(String.valueOf(mNoteDetailEntity.getZanTotal()));
		// An alreadyZan of 1 marks the note as praised by the current user.
		ViewUtils.updateTopPraiseUI(mTvNotePraise, mNoteDetailEntity.getAlreadyZan() == 1 ? true : false);
		mTvNoteTitle.setText(mNoteDetailEntity.getTitle());
		mTvNoteContent.setText(mNoteDetailEntity.getContent());
	}

	/**
	 * Picks the selected or plain icon for each top-right slot from the share and collect flags.
	 * For the author, slot 1 is share and slot 2 is collect; for others, slot 1 is collect.
	 */
	private void updateTitleUI() {
		if (mNoteDetailEntity == null) {
			return;
		}

		if (isAuthor) {
			if (mNoteDetailEntity.getAlreadyShare() == 1) {
				setTopRight1Img(R.drawable.include_share_s, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			} else {
				setTopRight1Img(R.drawable.include_share, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			}

			if (mNoteDetailEntity.getAlreadyCollect() == 1) {
				setTopRight2Img(R.drawable.include_collect_s, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			} else {
				setTopRight2Img(R.drawable.include_collect, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			}
		} else {
			if (mNoteDetailEntity.getAlreadyCollect() == 1) {
				setTopRight1Img(R.drawable.include_collect_s, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			} else {
				setTopRight1Img(R.drawable.include_collect, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
			}
		}
	}

	@Override
	protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {
			@Override
			public void onTopClickListener() {
				if (isAuthor) {
					share();
				} else {
					collect();
				}
			}
		};
	}

	/**
	 * Cancels the existing share when alreadyShare is 1, otherwise opens the share window. The
	 * callback flips alreadyShare, stores the returned share id and redraws the icons.
	 */
	private void share() {
		if (mNoteDetailEntity == null) {
			return;
		}

		final IResultBackListener callback = new IResultBackListener() {
			@Override
			public void resultBack(int shareId) {
				if (mNoteDetailEntity.getAlreadyShare() == 1) {
					mNoteDetailEntity.setAlreadyShare(0);
				} else {
					mNoteDetailEntity.setAlreadyShare(1);
				}
				mNoteDetailEntity.setShareId(shareId);
				updateTitleUI();
			}
		};

		if (mNoteDetailEntity.getAlreadyShare() == 1) {
			int shareId = mNoteDetailEntity.getShareId();
			ViewUtils.shareOperateCancel(getApplicationContext(), shareId, callback);
		} else {
			ViewUtils.showShareWindow(getWindow(), mNoteDetailEntity.getNoteId(), 0, "N",
					mNoteDetailEntity.getTitle(), null, callback);
		}
	}

	@Override
	protected ITopClickListener getTopRight2Listener() {
		return new ITopClickListener() {
			@Override
			public void onTopClickListener() {
				// Slot 2 acts only for the author, because for others slot 1 already carries
				// collect.
				if (isAuthor) {
					collect();
				}
			}
		};
	}

	/**
	 * Cancels by the stored collect id when the note is already collected, otherwise collects it;
	 * both paths report to the shared listener below.
	 */
	private void collect() {
		if (mNoteDetailEntity == null) {
			return;
		}

		if (mNoteDetailEntity.getAlreadyCollect() == 1) {
			mActionImpl.collectCancel(mNoteDetailEntity.getCollectId(), listener);
		} else {
			mActionImpl.collect("N", mNoteDetailEntity.getNoteId(), listener);
		}
	}

	/**
	 * On a zero-code response it flips alreadyCollect and shows a toast on cancel or the collect
	 * window on collect. It then stores the response's collect id and redraws the icons.
	 */
	private IActionCallbackListener<CollectApiResponse> listener = new IActionCallbackListener<CollectApiResponse>() {
		@Override
		public void onSuccess(CollectApiResponse response, Object... object) {
			if (response.getCode() != 0) {
				return;
			}

			if (mNoteDetailEntity.getAlreadyCollect() == 1) {
				mNoteDetailEntity.setAlreadyCollect(0);
				ToastUtil.showToast(getApplicationContext(), R.string.hint_collect_cancel);
			} else {
				mNoteDetailEntity.setAlreadyCollect(1);
				ViewUtils.showCollectWindow(MineNoteDetailActivity.this.getWindow(), response.getCollectId());
			}

			mNoteDetailEntity.setCollectId(response.getCollectId());
			updateTitleUI();
		}

		@Override
		public void onFailure(String code, String msg) {

		}
	};

	@Override
	public void onWidgetClick(View view) {
		switch (view.getId()) {
		case R.id.mine_note_praise_tv:
			praiseOperate();
			break;
		case R.id.mine_note_title_ll:
			// Builds a course entity from the note's target and permission fields so
			// JumpPermissionUtil can decide whether the course may be opened.
			CourseEntity entity = new CourseEntity();
			entity.setCourseId(mNoteDetailEntity.getTargetId());
			entity.setCourseName(mNoteDetailEntity.getTitle());
			entity.setIsDelete(mNoteDetailEntity.getIsDelete());
			entity.setIsPublic(mNoteDetailEntity.getIsPublic());
			entity.setIsAllowLearn(mNoteDetailEntity.getIsAllowLearn());

			if (JumpPermissionUtil.getCoursePermission(MineNoteDetailActivity.this, entity)) {
				Intent intent = new Intent(getApplicationContext(), StudyInfoActivity.class);
				intent.putExtra("Course", entity);
				startActivity(intent);
			}
			break;
		case R.id.mine_note_edit_tv:
			if (mNoteDetailEntity == null) {
				return;
			}

			MineNoteEditActivity.jumpNoteEdit(MineNoteDetailActivity.this, mNoteDetailEntity.getNoteId(),
					mNoteDetailEntity.getTitle(), mNoteDetailEntity.getContent(), mNoteDetailEntity.getTargetId(),
					mNoteDetailEntity.getNoteType(), MineNoteEditActivity.EDIT_MODIFIED_NOTE_CODE,
					getString(R.string.mine_edit_note_title));
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// Hands back the current title, content, type and praise total so the caller can update
		// the item at mPosition.
		if (mPosition != -1 && mNoteDetailEntity != null) {
			Intent intent = new Intent();
			intent.putExtra("noteTitle", mNoteDetailEntity.getTitle());
			intent.putExtra("noteId", mNoteDetailEntity.getNoteId());
			intent.putExtra("noteContent", mNoteDetailEntity.getContent());
			intent.putExtra("noteType", mNoteDetailEntity.getNoteType());
			intent.putExtra("zanTotal", mNoteDetailEntity.getZanTotal());
			intent.putExtra("position", mPosition);
			setResult(RESULT_STATE_CODE, intent);
		}
		super.finish();
	}

	/**
	 * 点赞操作
	 */
	private void praiseOperate() {
		if (mNoteDetailEntity == null) {
			return;
		}

		// The callback toggles the praise locally: alreadyZan 0 with zanTotal 5 becomes 1 and 6,
		// and a second call returns it to 0 and 5. The returned zan id is stored each time.
		ViewUtils.praiseOperate(mTvNotePraise, mNoteDetailEntity.getNoteId(), 0, "N", new OnPraiseClickListener() {
			@Override
			public void zanSuccess(TextView view, int zanId, int position) {
				// 取消赞
				if (mNoteDetailEntity.getAlreadyZan() == 1) {
					mNoteDetailEntity.setAlreadyZan(0);
					mNoteDetailEntity.setZanTotal(mNoteDetailEntity.getZanTotal() - 1);
				} else {
					mNoteDetailEntity.setAlreadyZan(1);
					mNoteDetailEntity.setZanTotal(mNoteDetailEntity.getZanTotal() + 1);
				}
				mNoteDetailEntity.setZanId(zanId);

				mTvNotePraise.setText(String.valueOf(mNoteDetailEntity.getZanTotal()));
				ViewUtils.updateTopPraiseUI(mTvNotePraise, mNoteDetailEntity.getAlreadyZan() == 1 ? true : false);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The edit screen reports changes with EDIT_MODIFIED_NOTE_CODE as the result code. Only
		// the title and content are copied back before the body is redrawn.
		if (resultCode == MineNoteEditActivity.EDIT_MODIFIED_NOTE_CODE && data != null) {
			mNoteDetailEntity.setTitle(data.getStringExtra("noteTitle"));
			mNoteDetailEntity.setContent(data.getStringExtra("noteContent"));

			setUiData();
		}
	}
}
