package com.velsatia.zgxy.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.download.UpdateAPK;
import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.utils.util.AppUtil;

import java.util.Calendar;

/**
 * 关于app
 */
public class MineWithAppActivity extends BaseActivityWithTop {

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_mine_app_copyright)
    TextView tvCopyRight;
    @Bind(R.id.iv_mine_app_download)
    ImageView ivDownloadImageview;
    /**
     * A relative path that is appended directly to ApiConstants.API_URL with no separator added,
     * so the base URL must end with one.
     */
    String DOWNLOADIMAGEURL = "newstyle/images/erweima.jpg";
    private UpdateAPK updateAPK;

    @Override
    public void initWidget() {
        // 版本信息
        tvVersion.setText(getString(R.string.mine_with_version, AppUtil.getVersionName(this)));
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(getResources().getString(R.string.mine_with_sunMobile));

        // 版权信息
        int year = Calendar.getInstance().get(Calendar.YEAR);
        tvCopyRight.setText(getResources().getString(R.string.mine_app_copyright, year));

        String imageUrl = ApiConstants.API_URL+DOWNLOADIMAGEURL;
        // The image is loaded into the bound ImageView, with the course default drawable passed
        // for both trailing drawable arguments.
        ImageLoad.getInstance().displayImage(OkHttpUtils.getContext(),
                ivDownloadImageview,
                imageUrl,
                R.drawable.include_course_default,
                R.drawable.include_course_default);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills the @Bind fields through the generated ViewBinder; before this call they are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_with_app;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
