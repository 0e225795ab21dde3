/*
 * Shows study material in a custom web view, read from the "url" and "urlType" intent extras as
 * either inline HTML or an address to load. initWidget routes taps on images in the page to a
 * photo preview, and initData picks how to load the content. The top-left button and the back key
 * both call the web view's finish. Orientation changes are recorded in isPortrait.
 */
package com.velsatia.zgxy.study;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.photopicker.PhotoPreview;
import com.velsatia.zgxy.utils.widget.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class StudyResWebActivity extends BaseActivityWithTop {

    @Bind(R.id.study_wv)
    CustomWebView studyWv;

    private String url;
    private String urlType;
    private Boolean isPortrait = true;

    @Override
    public void initWidget() {
        //点击网页中的图片时预览
        studyWv.setIWebImageOnClickListener(new CustomWebView.IWebImageOnClickListener() {
            @Override
            public void onImageClickListener(int position, List<String> imgs) {
                // The image list is cast to ArrayList for setPhotos. The preview opens on the
                // tapped image with the delete button hidden.
                PhotoPreview.builder()
                        .setShowDeleteButton(false)//不展示删除按钮
                        .setPhotos((ArrayList<String>) imgs)
                        .setCurrentItem(position)
                        .start(StudyResWebActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        // With urlType "HTML" the url extra holds markup, not an address, and is passed to
        // loadHtml together with the API address. urlType must be present, since equals is called
        // on it directly.
        if(urlType.equals("HTML")) {
            studyWv.loadHtml(ApiConstants.API_URL, url);
        }else {
            // Same address rule as the PDF screen: a "resources" path gets ApiConstants.API_URL
            // prefixed, and anything else is loaded unchanged.
            if (url.startsWith("http") || url.startsWith("resources")) {
                if (url.startsWith("resources"))
                    url = ApiConstants.API_URL + url;
            }
            studyWv.loadUrl(url);
        }

    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The top-left button finishes the web view and does not call finish() on the
                // activity itself.
                studyWv.finish();
            }
        };
    }

    /**
     * Back closes the screen only when studyWv.canBack() is true, finishing the web view first.
     * Otherwise the press is consumed, because super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        //如果可以回到上一页
        if (studyWv.canBack()) {

            studyWv.finish();//销毁webView

            finish();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {
        super.onConfigurationChanged(arg0);
        // isPortrait tracks the orientation: false in landscape, true in portrait, untouched for
        // other values.
        if(arg0.orientation==Configuration.ORIENTATION_LANDSCAPE){
            Log.i("webview","   现在是横屏1");
            isPortrait = false;
        }else if(arg0.orientation==Configuration.ORIENTATION_PORTRAIT){
            Log.i("webview","   现在是竖屏1");
            isPortrait = true;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.study_act_resweb;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View v) {

    }
}
