/*
 * Holds the shared top-bar views: the title, the left text, two right texts and the title
 * container, all bound from a root view when the holder is constructed. Every field and getter is
 * @Nullable because a layout may omit any of these ids, so callers must null-check what they get.
 */
package com.velsatia.zgxy.base.app;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * 公共头部视图
 */


public class TopViewHolder {
    @Nullable
    @Bind(R.id.topbar_tv_title)
    TextView topbarTvTitle;
    @Nullable
    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Nullable
    @Bind(R.id.topbar_tv_right1)
    TextView topbarTvRight1;
    @Nullable
    @Bind(R.id.topbar_tv_right2)
    TextView topbarTvRight2;
    @Nullable
    @Bind(R.id.topbar_rl_title)
    RelativeLayout topbarRlTitle;


    /**
     * Package-private, so holders are created only inside this package, and fields are filled or
     * left null as soon as construction finishes.
     */
    TopViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @Nullable
    public TextView getTopbarTvRight1() {
        return topbarTvRight1;
    }

    @Nullable
    public TextView getTopbarTvRight2() {
        return topbarTvRight2;
    }

    /**
     * Returns the RelativeLayout bound from topbar_rl_title, or null if the layout lacks that id.
     */
    @Nullable
    public RelativeLayout getTopbarLlTitle() {
        return topbarRlTitle;
    }
}
