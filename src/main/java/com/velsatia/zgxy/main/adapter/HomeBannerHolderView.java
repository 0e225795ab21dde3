/*
 * Supplies each page of the home banner: createView builds one ImageView stretched to fill the
 * page, and UpdateUI later loads that page's image address into it, passing include_course_default
 * for both drawable arguments.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.utils.widget.convenientbanner.holder.Holder;

/**
 * 首页轮播图适配器：每页一张图片，由图片地址加载
 */
public class HomeBannerHolderView implements Holder<String> {

    /**
     * Set by createView, so createView must run before UpdateUI.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the page and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String imageUrl) {
        // An empty URL shows the default picture.
        ImageLoad.getInstance().displayImage(context, imageView, imageUrl, R.drawable.include_course_default,
                R.drawable.include_course_default);
    }
}
