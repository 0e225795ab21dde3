/*
 * Shows one certificate's details. On setup it reads the certificate id and type id from the
 * launching intent and asks the mine action for the detail. A non-null response with code 0 fills
 * the text views through formatted string resources and builds a list of images. Tapping an image
 * opens a preview of all resolved image urls, starting at the tapped one. The progress dialog is
 * shown before the request and dismissed on both success and failure.
 */
package com.velsatia.zgxy.mine.newmine;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.app.mine.CertificateDetailEntity;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

// 证书详情
public class CertificateDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.certificate_tv_name)
    TextView mCertificateName;//证书标题
    @Bind(R.id.certificate_tv_gettime_detail)
    TextView mCertificateGettime;//获得时间
    @Bind(R.id.certificate_tv_pperformance)
    TextView mCertificatePPerformance;//个人表现
    @Bind(R.id.certificate_tv_tperformance)
    TextView mCertificateTPerformance;//讨论表现
    @Bind(R.id.certificate_tv_cperformance)
    TextView mCertificateCPerformance;//吧类表现
    @Bind(R.id.certificate_tv_state)
    TextView mCertificateState;//获得状态
    @Bind(R.id.certificate_tv_reviewtime)
    TextView mCertificateReviewtime;//评定时间
    @Bind(R.id.certificate_tv_number)
    TextView mCertificateNumber;//评定号

    @Bind(R.id.certificate_img_ll)
    LinearLayout mCertificateImglist;

    private String mId;//主键ID
    private int mTypeId = 0;//类型
    private IMineActionImpl mActionImpl;

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.mine_certificate_detail);
        // A missing typeId falls back to 0, which hides the third performance line in setDetail.
        mId = getIntent().getStringExtra(AppConstants.ACTIVITY_Ctf_ID);
        mTypeId = getIntent().getIntExtra("typeId", 0);

        mActionImpl = new IMineActionImpl(getApplicationContext());
        // The request starts here in initWidget, after mActionImpl exists; initData is left empty.
        requestData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_certificate_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);

        mActionImpl.getCertificateDetail(mId, new IApiCallbackListener<CertificateDetailEntity>() {
            @Override
            public void onSuccess(CertificateDetailEntity certificateDetailEntity) {
                dismissDialog();
                // Only a non-null response whose code is 0 is displayed.
                if (certificateDetailEntity != null
                        && certificateDetailEntity.getCode() == 0) {
                    setDetail(certificateDetailEntity);

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    /**
     * Nothing is shown if the name or the get time is null. The other fields go into their format
     * strings as they are, even when null.
     */
    private void setDetail(CertificateDetailEntity entity) {
        if (entity.getCertificateName() == null
                || entity.getGetTime() == null) {
            return;
        }
        mCertificateName.setText(getBaseContext().
                getString(R.string.mine_certificate_title, entity.getCertificateName()));
        mCertificateGettime.setText(getBaseContext().
                getString(R.string.mine_certificate_gettime, entity.getGetTime()));
        mCertificateNumber.setText(getBaseContext().
                getString(R.string.mine_certificate_number, entity.getCertificateNumber()));
        mCertificatePPerformance.setText(getBaseContext().
                getString(R.string.mine_certificate_PPerformance, entity.getPPerformance()));
        mCertificateTPerformance.setText(getBaseContext().
                getString(R.string.mine_certificate_TPerformance, entity.getTPerformance()));

        mCertificateReviewtime.setText(getBaseContext().
                getString(R.string.mine_certificate_reviewTime, entity.getReviewTime()));

        mCertificateState.setText(getBaseContext().
                getString(R.string.mine_certificate_certificateState, entity.getCertificateState()));

        // Only type 1 with a non-empty value shows this line. For example, type 2, or type 1 with
        // an empty value, hides it with GONE so that it takes no space.
        if (mTypeId == 1
                && !StrUtil.isEmpty(entity.getCPerformance())) {
            mCertificateCPerformance.setVisibility(View.VISIBLE);
            mCertificateCPerformance.setText(getBaseContext().
                    getString(R.string.mine_certificate_CPerformance, entity.getCPerformance()));
        } else {
            mCertificateCPerformance.setVisibility(View.GONE);
        }
        setCertificateImg(entity.getCertificateImgList());
    }

    /**
     * 展示获得证书的图片
     */
    private void setCertificateImg(List<String> urlList) {
        // The first pass resolves every url. If any url resolves to an empty string, the method
        // returns before adding a single view, so either all images are shown or none; for
        // example, ["resources/a.png", ""] shows no images.
        final ArrayList<String> imgUrl = new ArrayList<>();
        int imgLength = urlList.size();
        for (int i = 0; i < imgLength; i++) {
            String fullUrl = getUrl(urlList.get(i));
            if (StrUtil.isEmpty(fullUrl)) {
                return;
            }
            imgUrl.add(fullUrl);
        }

        for (int i = 0; i < imgLength; i++) {
            // Each image gets the full width and a fixed height of 600 pixels, centred
            // horizontally.
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            600);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            iv.setLayoutParams(layoutParams);

            // Copied into a final local so that each click listener keeps its own image's index.
            final int pos = i;
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The preview gets the whole resolved list and opens at the tapped index; for
                    // example, tapping the second image opens it at 1.
                    PhotoPreview.builder()
                            .setPhotos(imgUrl)
                            .setCurrentItem(pos)
                            .setShowDeleteButton(true)
                            .start(CertificateDetailActivity.this);
                }
            });
            mCertificateImglist.addView(iv);
            // The view and the preview both use the resolved url in imgUrl.
            ImageLoad.getInstance().displayImage(this, iv, imgUrl.get(i),
                    R.drawable.include_course_default,
                    R.drawable.include_course_default);
        }
    }

    /**
     * 拿到完整url地址
     */
    private String getUrl(String url) {
        // Empty input yields "", and setCertificateImg takes that as a reason to show no images at
        // all.
        if (StrUtil.isEmpty(url)) {
            return "";
        }
        // Urls that start with neither prefix are returned unchanged; for example, "img/a.png"
        // stays "img/a.png".
        if (!url.startsWith("http")
                && !url.startsWith("resources")) {
            return url;
        }
        // Relative "resources" paths get API_URL put in front of them, while urls starting with
        // "http" fall through and come back unchanged.
        if (url.startsWith("resources")) {
            return ApiConstants.API_URL + url;
        }

        return url;
    }


}
