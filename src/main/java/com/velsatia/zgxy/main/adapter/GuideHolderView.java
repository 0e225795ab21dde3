/*
 * Supplies the pages of a guide banner, each page showing one drawable resource. createView
 * inflates the page layout and keeps its holder in a field, and UpdateUI then sets the image and
 * decides whether the entry button appears. Only the page whose position equals lastPage shows the
 * button, and tapping it marks the user as no longer first-time, opens LoginActivity and posts a
 * GuideMsgEvent.
 */
package com.velsatia.zgxy.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.utils.eventbus.GuideMsgEvent;
import com.velsatia.zgxy.utils.widget.convenientbanner.holder.Holder;

import org.greenrobot.eventbus.EventBus;

/**
 * 引导页适配器
 */
public class GuideHolderView implements Holder<Integer> {

    /**
     * Shared between createView and UpdateUI: UpdateUI writes into whatever views the most recent
     * createView inflated, so createView must run on this instance first.
     */
    private ViewHolder viewHolder;
    /**
     * Position that gets the entry button; with lastPage 2, pages 0 and 1 hide it and page 2 shows
     * it.
     */
    private int lastPage;

    public GuideHolderView(int lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public View createView(Context context) {
        View guideView = View.inflate(context, R.layout.main_adp_guide, null);
        viewHolder = new ViewHolder(guideView);
        return guideView;
    }

    @Override
    public void UpdateUI(final Context context, int position, @DrawableRes Integer imageRes) {
        if (lastPage == position) {
            viewHolder.btnTryGuide.setVisibility(View.VISIBLE);
            viewHolder.btnTryGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before navigating so the first-use flag is already stored when
                    // LoginActivity starts.
                    AppActionImpl.saveFristUser(context);
                    Intent mainIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(mainIntent);
                    // Posted on the default EventBus for any subscriber that reacts to leaving the
                    // guide.
                    EventBus.getDefault().post(new GuideMsgEvent());
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            viewHolder.btnTryGuide.setVisibility(View.GONE);
        }
        viewHolder.ivImgGuide.setImageResource(imageRes);
    }

    static class ViewHolder {
        @Bind(R.id.iv_img_guide)
        ImageView ivImgGuide;
        @Bind(R.id.btn_try_guide)
        ImageButton btnTryGuide;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
