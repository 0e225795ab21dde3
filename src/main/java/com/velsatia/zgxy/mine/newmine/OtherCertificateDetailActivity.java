/*
 * Shows the details of one certificate. initWidget reads the certificate id and type id from the
 * launching intent, creates IMineActionImpl with the application context, and calls requestData.
 * requestData shows a progress dialog while the detail loads and dismisses it on both success and
 * failure. On a non-null response with code 0, setDetail fills five text rows from formatted
 * string resources. setCertificateImg then appends one ImageView per image URL to the bound
 * container. A failed or rejected response leaves the rows as the layout defines them.
 */
package com.velsatia.zgxy.mine.newmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.app.mine.OtherCertificateDetailEntity;
import com.velsatia.zgxy.utils.AppConstants;

import java.util.List;

public class OtherCertificateDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.certificate_tv_name)
    TextView mCertificateName;
    @Bind(R.id.certificate_tv_gettime)
    TextView mCertificateGettime;
    @Bind(R.id.certificate_tv_number)
    TextView mCertificateNumber;
    @Bind(R.id.certificate_tv_saveaddress)
    TextView mCertificateSaveAddress;
    @Bind(R.id.certificate_tv_authority)
    TextView mCertificateAuthority;
    @Bind(R.id.other_certificate_img_ll)
    LinearLayout mCertificateImglist;

    private IMineActionImpl mActionImpl;

    /**
     * Read from the intent and passed to the request unchanged. It is null if the extra is absent.
     */
    private String mId;
    /**
     * Defaults to 0 when the intent carries no type-id extra.
     */
    private int mTypeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_othercertificate_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initWidget() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.mine_certificate_detail);
        mId = getIntent().getStringExtra(AppConstants.ACTIVITY_Ctf_ID);
        mTypeId = getIntent().getIntExtra(AppConstants.ACTIVITY_Ctf_TYPE_ID, 0);

        mActionImpl = new IMineActionImpl(getApplicationContext());

        requestData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getOtherCertificateDetail(mId, mTypeId, new IApiCallbackListener<OtherCertificateDetailEntity>() {
            @Override
            public void onSuccess(OtherCertificateDetailEntity entity) {
                // The dialog is closed before the entity is checked, so it also closes on a null
                // entity or a non-zero code.
                dismissDialog();
                if (entity != null && entity.getCode() == 0) {
                    setDetail(entity);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dismissDialog();
            }
        });
    }


    private void setDetail(OtherCertificateDetailEntity entity) {
        // Only the name and time are checked. Number, authority and address are passed to their
        // format strings as returned, and images are added only when both checked values are
        // non-null.
        if (entity.getCertificateName() != null && entity.getGetTime() != null) {
            // getString with an argument formats the resource using the entity's value.
            mCertificateName.setText(getBaseContext().getString(R.string.mine_certificate_title,
                    entity.getCertificateName()));
            mCertificateGettime.setText(getBaseContext().getString(R.string.mine_certificate_gettime,
                    entity.getGetTime()));
            mCertificateNumber.setText(getBaseContext().getString(R.string.mine_certificate_number,
                    entity.getCertificateNumber()));
            mCertificateAuthority.setText(getBaseContext().getString(R.string.mine_certificate_authority,
                    entity.getCertificateAuthority()));
            mCertificateSaveAddress.setText(getBaseContext().getString(R.string.mine_certificate_saveaddress,
                    entity.getCertificateSaveAddress()));
            // A null or empty image list leaves the container unchanged.
            if (entity.getCertificateImgList() != null && entity.getCertificateImgList().size() > 0) {
                setCertificateImg(entity.getCertificateImgList());
            }
        }
    }

    private void setCertificateImg(List<String> imgList) {
        int imgCount = imgList.size();
        ImageView imageView;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < imgCount; i++) {
            imageView = new ImageView(this);
            // LayoutParams take pixels, so each image spans the container width at 600 px high,
            // with 10 px margins above and below. For 3 URLs the images take 3 × (600 + 20) = 1860
            // px of height.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600);
            params.setMargins(0, 10, 0, 10);
            imageView.setLayoutParams(params);
            // Views are appended after any existing children, and nothing clears the container
            // first.
            mCertificateImglist.addView(imageView);
            // The same course default drawable is passed for both drawable arguments of
            // displayImage.
            ImageLoad.getInstance().displayImage(this, imageView, imgList.get(i), R.drawable
                    .include_course_default, R.drawable.include_course_default);
        }
    }
}
