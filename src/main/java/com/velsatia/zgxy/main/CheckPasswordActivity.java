/*
 * Shows a password-recovery help screen with three thumbnails. Tapping a thumbnail opens a preview
 * of the same three bundled asset images, starting at the tapped one and without a delete button.
 * The image list is filled once in initWidget and shared by all three clicks. Thumbnails one, two
 * and three map to start indexes 0, 1 and 2 of that list, so the list order must match the
 * thumbnails.
 */
package com.velsatia.zgxy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.photopicker.PhotoPicker;
import com.velsatia.zgxy.photopicker.PhotoPreview;

import java.util.ArrayList;

public class CheckPasswordActivity   extends BaseActivityWithTop {


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Bind(R.id.checklogin_Iv_one)
    ImageView mIvOneSmall;

    @Bind(R.id.checklogin_Iv_two)
    ImageView mIvTwoSmall;

    @Bind(R.id.checklogin_Iv_three)
    ImageView mIvThreeSmall;

    @Bind(R.id.checklogin_Tv_one)
    TextView mTvTitleOne;

    Uri uri;
    /**
     * Holds the asset image paths in display order; each position is the start index used by one
     * thumbnail's click.
     */
    ArrayList<String> urilist =new ArrayList<>();


    @Override
    public void initWidget() {

        setTopBarTitle("找回密码");
        mIvOneSmall.setOnClickListener(this);
        mIvTwoSmall.setOnClickListener(this);
        mIvThreeSmall.setOnClickListener(this);

        urilist.add("file:///android_asset/checklogin1.png");
        urilist.add("file:///android_asset/checklogin2.png");
        urilist.add("file:///android_asset/checklogin3.png");



    }


    @Override
    public void initData() {
    }

    @Override
    public void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.checklogin_Iv_one:
                // Start index 0 opens the first asset; the other cases use 1 and 2 for the second
                // and third.
                PhotoPreview
                        .builder()
                        .setPhotos(urilist)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start(this);
                break;
            case R.id.checklogin_Iv_two:
                PhotoPreview
                        .builder()
                        .setPhotos(urilist)
                        .setCurrentItem(1)
                        .setShowDeleteButton(false)
                        .start(this);
                break;
            case R.id.checklogin_Iv_three:     PhotoPreview
                    .builder()
                    .setPhotos(urilist)
                    .setCurrentItem(2)
                    .setShowDeleteButton(false)
                    .start(this);

                break;
            // Clicks from other views do nothing.
            default:
                break;
        }




    }




    @Override
    protected int getLayoutId() {
        return R.layout.main_act_checklogin;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPreview.REQUEST_CODE && intent != null) {
                intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
        }
    }
}
