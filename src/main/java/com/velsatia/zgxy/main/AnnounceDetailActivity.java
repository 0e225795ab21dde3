/*
 * Shows one announcement. It reads the announcement id and list row from the launching intent,
 * fetches the detail, then loads the page into a web view and fills the praise and comment
 * counters. Tapping praise toggles the user's like on the server, and the local entity and
 * counters change only after the server answers with code 0. On finish, the possibly changed
 * entity and the original row are handed back so the list can replace that row. requestData
 * depends on mAnnounceId having been read in initWidget; if it is still -1, nothing is fetched.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.model.api.AnnounceDetailApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.home.AnnounceEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.widget.CustomWebView;

/** 公告详情
  *
  */

public class AnnounceDetailActivity extends BaseActivityWithTop {
    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * These three fields are filled by the generated binder, so they must keep package visibility
     * and these ids.
     */
    @Bind(R.id.cwv_content_announce)
    CustomWebView mCwvContentAnnounce;
    @Bind(R.id.tv_praise_include)
    TextView mTvPraiseInclude;
    @Bind(R.id.tv_comment_include)
    TextView mTvCommentInclude;

    private AppActionImpl mActionImpl;

    /**
     * The row index in the list screen that opened this one, or -1 if none was passed; it is
     * returned unchanged in finish.
     */
    private int mPosition = -1;
    private int mAnnounceId = -1;
    /**
     * Stays null until a detail response arrives with code 0; the click handlers and updateUI
     * check for null before using it.
     */
    private AnnounceEntity mAnnounceEntity;

    @Override
    public void initWidget() {
        Intent intent = getIntent();
        mAnnounceId = intent.getIntExtra("announceId", -1);
        mPosition = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
        setTopBarTitle(R.string.announce_detail_title);
    }

    @Override
    public void initData() {
        mActionImpl = new AppActionImpl(getApplicationContext());
        mTvCommentInclude.setOnClickListener(this);
        mTvPraiseInclude.setOnClickListener(this);
        requestData();
    }

    private void requestData() {
        // Without an id no request is sent and no progress dialog is shown, so the screen stays
        // empty.
        if (mAnnounceId == -1) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceDetail(mAnnounceId, new IApiCallbackListener<AnnounceDetailApiResponse>() {
            @Override
            public void onSuccess(AnnounceDetailApiResponse response) {
                // A non-zero code leaves the entity null, but the dialog is still dismissed.
                if (response.getCode() == 0) {
                    mAnnounceEntity = response.getAnnounceEntity();
                    updateUI(true);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    /**
     * The praise path passes false so that only the counters and icons refresh, without reloading
     * the web page.
     */
    private void updateUI(boolean isUpdateWeb) {
        if (mAnnounceEntity != null) {
            mTvCommentInclude.setText(String.valueOf(mAnnounceEntity.getCommentTotal()));
            mTvPraiseInclude.setText(String.valueOf(mAnnounceEntity.getZanTotal()));
            int drawableId = R.drawable.study_bottom_zan;
            // When the user has already praised (alreadyZan 1), the gray icon is shown; otherwise
            // the normal one is used.
            if (mAnnounceEntity.getAlreadyZan() == 1) {
                drawableId = R.drawable.study_bottom_zan_gray;
            }
            DrawableUtil.setControlsDrawable(getApplicationContext(), mTvPraiseInclude, drawableId, 
                    48, getResources().getDimensionPixelSize(R.dimen.common_measure_6dp));
            DrawableUtil.setControlsDrawable(getApplicationContext(), mTvCommentInclude, R.drawable.study_bottom_comments, 
                    48, getResources().getDimensionPixelSize(R.dimen.common_measure_6dp));
            if (isUpdateWeb) {
                // The entity holds a relative path, so the API base URL is prefixed to it.
                mCwvContentAnnounce.loadUrl(ApiConstants.API_URL + mAnnounceEntity.getAnnounceUrl());
            }
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_praise_include:
                praiseOperate();
                break;

            case R.id.tv_comment_include:
                if (mAnnounceEntity != null) {
                    Intent intent = new Intent(getApplicationContext(), PublicCommentActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_ID, mAnnounceEntity.getAnnounceId());
                    // This is the same type tag "I" that praiseOperate passes to zan.
                    intent.putExtra(AppConstants.ACTIVITY_TYPE, "I");
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.announce_comment_title));
                    startActivity(intent);
                }
                break;
        }
    }

    private void praiseOperate() {
        if (mAnnounceEntity == null) {
            return;
        }
        mActionImpl.zan("I", mAnnounceEntity.getAnnounceId(), new IActionCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response, Object... obj) {
                if (response.getCode() == 0) {
                    // Pre-increment and pre-decrement store the new value. For example, with a
                    // total of 5 and alreadyZan 1 the result is alreadyZan 0 and total 4; with
                    // alreadyZan 0 it is 1 and 6.
                    int zanTotal = mAnnounceEntity.getZanTotal();
                    if (mAnnounceEntity.getAlreadyZan() == 1) {
                        mAnnounceEntity.setAlreadyZan(0);
                        mAnnounceEntity.setZanTotal(--zanTotal);
                    } else {
                        mAnnounceEntity.setAlreadyZan(1);
                        mAnnounceEntity.setZanTotal(++zanTotal);
                    }
                    updateUI(false);
                }
            }

            // On failure the entity and the counters are left as they were.
            @Override
            public void onFailure(String errorCode, String errorMessage) {}
        });
    }

    @Override
    public void finish() {
        // A result is sent even if loading never succeeded, so the entity can be null and the
        // position -1; the list screen checks for both.
        Intent intent = new Intent();
        intent.putExtra(AppConstants.ACTIVITY_TYPE, mPosition);
        intent.putExtra(AppConstants.ACTIVITY_CONTENT, mAnnounceEntity);
        // The result code is RESULT_STATE_CODE rather than RESULT_OK, because that is the value
        // AnnounceListActivity.onActivityResult tests.
        setResult(AnnounceListActivity.RESULT_STATE_CODE, intent);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_announce_detail;
    }

}
