/*
 * Shows a paged list of one user's shares under a profile header, and opens a detail screen when a
 * row is tapped. Pages come from ISchoolmateActionImpl.getShareList, and the page number lives in
 * mIActionImpl.page: a refresh resets it to 1, load-more increments it, and a failed request above
 * page 1 rolls it back. A successful page-1 response clears the list, stores the returned user and
 * builds the header and adapter once. Background images chosen through onActivityResult are shown
 * in the header, and their files are deleted in onDestroy.
 */
package com.velsatia.zgxy.schoolmate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.ListHeadView;
import com.velsatia.zgxy.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgxy.model.api.SchoolmateShareApiResponse;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateShareListEntity;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.schoolmate.adapter.SchoolmateShareAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的说说
 *
 */
public class SchoolmateShareActivity extends BaseRelativeListActivity {

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps pointing at the same list.
     */
    private List<SchoolmateShareListEntity> mShareList;

    private ISchoolmateActionImpl     mIActionImpl;
    private ListHeadView              mHeadView;
    private SchoolmateShareAdapter    mAdapter;
    /**
     * Comes from the intent and is -1 when the extra is missing. requestData overwrites it with 0
     * when viewing yourself, and the head-image tap restores the login id.
     */
    private int                       mFriendId;//用户id
    /**
     * True when the intent id equals the logged-in user's id. It decides the title icon, the id
     * sent in requests and the head-tap target.
     */
    private boolean                   isCurrentUser;
    private AppPopupWindow            mCameraPopup;

    /**
     * Paths of background images saved in onActivityResult, kept so onDestroy can delete each
     * file.
     */
    private List<String> mFilePath;
    private UserEntity mUserEntity;

    @Override protected void setTitleView() {
        Intent intent = getIntent();
        mTVTitleName.setText(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));
        mFriendId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        // Example: with login id 42 and extra 42 this is true; a missing extra gives -1, which
        // matches only a login id of -1.
        isCurrentUser = AppConstants.loginUserEntity.getUserId() == mFriendId;
        mTVTitleBack.setText(getResources().getString(R.string.main_back));
    }

    @Override protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        if (isCurrentUser) {
            mIVTitleImg.setVisibility(View.VISIBLE);
            mIVTitleImg.setImageResource(R.drawable.schoolmate_comment_in);
            mIVTitleImg.setOnClickListener(this);
        } else {
            mIVTitleImg.setVisibility(View.GONE);
        }
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SchoolmateShareActivity.this, SchoolmateDetailActivity.class);
                // Positions count header rows too, so the header count is subtracted. With one
                // header, position 1 maps to mShareList index 0.
                SchoolmateShareListEntity entity = mShareList.get(position - mLoadMoreListView.getHeaderViewsCount());
                intent.putExtra(AppConstants.ACTIVITY_ID, entity.getShareId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mShareList = new ArrayList<>();
        mLoadMoreListView.setDividerHeight(0);
        mIActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        requestData();
    }

    private void requestData() {
        if (isCurrentUser) {
            // Viewing your own shares sends id 0 instead of your real id; the civ_head_img branch
            // of onWidgetClick puts the real id back.
            mFriendId = 0;
        }
        showProgressDialog(R.string.alert_load_ing);
        mIActionImpl.getShareList(mFriendId, new IApiCallbackListener<SchoolmateShareApiResponse>() {
            @Override public void onSuccess(SchoolmateShareApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 is a fresh load, so the old rows are dropped before the new page is
                    // appended.
                    if (mIActionImpl.page == 1) {
                        mShareList.clear();
                        mUserEntity = response.getUserEntity();
                        // The header and adapter are built only on the first successful page 1
                        // whose user id is nonzero. Otherwise mAdapter stays null, setAdapter
                        // receives null and notifyDataSetChanged does nothing.
                        if (mAdapter == null && mUserEntity.getUserId() != 0) {
                            mAdapter = new SchoolmateShareAdapter(SchoolmateShareActivity.this, mShareList);
                            mHeadView = new ListHeadView(SchoolmateShareActivity.this, SchoolmateShareActivity.this, mUserEntity, true);
                            // The header is added as not selectable, so item clicks reach only
                            // share rows.
                            mLoadMoreListView.addHeaderView(mHeadView.getHeadView(), null, false);
                            addHeadViewWithList(mHeadView.getHeadView(), mAdapter);
                        }
                        // Runs on every page-1 success, refreshes included, and rebinds the same
                        // adapter.
                        mLoadMoreListView.setAdapter(mAdapter);
                    }
                    List<SchoolmateShareListEntity> shareList = response.getShareList();
                    // A null or empty page adds nothing, but the list state is still refreshed
                    // below.
                    if (shareList != null && shareList.size() > 0) {
                        mShareList.addAll(shareList);
                    }
                    notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override public void onFailure(String error, String msg) {
                // Undoes the increment from onLoadMore. Example: page 2 goes to 3, the request
                // fails, and page returns to 2, so the next load-more asks for 3 again. Page 1 is
                // never decremented.
                if (mIActionImpl.page > 1) {
                    mIActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv:
                if(isCurrentUser) {
                    Intent intent = new Intent(getApplicationContext(), SchoolmateCommentActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.schoolmate_comment));
                    startActivity(intent);
                }
                break;
            case R.id.civ_head_img:
                if(isCurrentUser){
                    // requestData may have replaced mFriendId with 0, so the real login id is
                    // restored before opening the profile.
                    mFriendId = AppConstants.loginUserEntity.getUserId();
                }
                IntentJumpUtil.jumpPersonInfoIntent(getApplicationContext(), mFriendId);
                break;
            case R.id.iv_schoolmate_bj:
                // mUserEntity is set only by a successful page-1 response; before that, tapping
                // the background does nothing.
                if(mUserEntity != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mUserEntity.getBgImg());
                    PhotoPreview.builder()
                            .setShowDeleteButton(false).setPhotos(list)
                            .setCurrentItem(0)
                            .start(this);
                }
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // SelectPicUtil handles the picker or crop result with a "16:9" ratio and returns null
            // when it yields no image.
            Bitmap bitmap = SelectPicUtil.onActivityResult(SchoolmateShareActivity.this, requestCode, resultCode, data, "16:9");
            if (bitmap != null && mHeadView != null) {
                if (mFilePath == null) {
                    mFilePath = new ArrayList<>();
                }
                // The saved file path is read from SelectPicUtil's static field right after the
                // call that produced the bitmap.
                String filePath = SelectPicUtil.filePath;
                mFilePath.add(filePath);
                ImageView iv = mHeadView.getHeadViewHolder().getIvSchoolmateBj();
                ViewUtils.saveBackgroundImg(iv, filePath, bitmap);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getApplicationContext());
            }
        }
    }

    /**
     * When the adapter has no rows, the loading state is shown instead of the list.
     */
    private void notifyDataSetChanged() {
        if (mAdapter != null) {
            if (mAdapter.getCount() > 0) {
                showContent();
                mAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }

    @Override public void onRefresh() {
        mIActionImpl.page = 1;
        requestData();
    }

    @Override public void onLoadMore() {
        // The page is bumped before the request; a failed load rolls it back.
        mIActionImpl.page++;
        requestData();
    }
}
