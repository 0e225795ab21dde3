/*
 * Shows a face-to-face training class in a tabbed pager and loads its detail from the server.
 * initWidget builds the pager and attaches the tab strip to it. initData reads the course id from
 * the intent and requests the detail. A successful response with code 0 is handed to the pager
 * adapter.
 */
package com.velsatia.zgxy.train;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.train.adapter.FTFTrainClassDetailAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class FTFTrainDetailActivity extends BaseActivityWithTop {
  private static final String TAG = "TrainClassDetailActivity";


  @Bind(R.id.ftf_pager_tabs)
  PagerSlidingTabStrip mTabPagerTrain;

  @Bind(R.id.ftf_vp_context)
  ViewPager mVpContentTrain;

  private FTFTrainClassDetailAdapter mTrainDetailAdapter;

  private int mCourseId = -1;

  private FTFTrainActionImpl mActionImpl;

  @Override
  public void initWidget() {
    setTopBarTitle(R.string.ftftrain_detail_title);
    initMainView();
    registerEventBus();
  }

  private void initMainView() {
    mTrainDetailAdapter = new FTFTrainClassDetailAdapter(getSupportFragmentManager(), getResources()
        .getStringArray(R.array.ftftrain_detail_tab_title));
    mVpContentTrain.setAdapter(mTrainDetailAdapter);
    // Keeps two pages on each side of the current one alive, so neighbouring tabs are not rebuilt
    // when the user switches between them.
    mVpContentTrain.setOffscreenPageLimit(2);
    mTabPagerTrain.setViewPager(mVpContentTrain);
    showContent();
  }

  @Override
  public void initData() {
    // -1 is the default when the intent has no id; getData checks for it and sends no request.
    mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
    mActionImpl = new FTFTrainActionImpl(getApplicationContext());
    getData();
  }

  /**
   * 获取数据
   */
  private void getData() {
    if(mCourseId == -1) {
      return;
    }
    mActionImpl.getFTFTrainClassDetail(mCourseId, new IApiCallbackListener<FTFTrainClassDetailApiResponse>() {
      @Override
      public void onSuccess(FTFTrainClassDetailApiResponse data) {
        // Only code 0 reaches the adapter; a non-zero code and onFailure both leave the pager as
        // it is.
        if(data.getCode() == 0) {
          updateUI(data);
          mTrainDetailAdapter.setCourseDetailEntity(data);
        }
      }

      @Override
      public void onFailure(String errorCode, String message) {

      }
    });
  }

  /**
   * Returns the text before the first space: "abc def" gives "abc", text with no space comes back
   * whole, and null gives an empty string.
   */
  private String getDateFormat(String time) {
    if(time == null) {
      return "";
    }
    String[] times = time.split(" ");
    return times[0];
  }

  /**
   * 设置界面显示参数
   */
  private void updateUI(FTFTrainClassDetailApiResponse data) {
    if(data == null) {
      return;
    }

  }

  @Override
  public void onWidgetClick(View view) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.ftf_train_act_detail_new;
  }

  @Override
  protected int getTopBarId() {
    return R.layout.include_topbar_right;
  }
}
