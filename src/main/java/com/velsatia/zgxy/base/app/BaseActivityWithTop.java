/*
 * Gives every screen a top bar. initContentView inflates getTopBarId and wires the back button and
 * two right buttons to listeners from the overridable getters. It then sets the bar as the content
 * view and stacks the empty view and the page layout under it. The setters change the title, back
 * text and right buttons afterwards. Each one checks the holder and the view for null, so a bar
 * layout without some button only makes that button's setters do nothing.
 */
package com.velsatia.zgxy.base.app;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

/**
 * 顶部带导航条的界面
 */
public abstract class BaseActivityWithTop extends BaseActivity {

    /**
     * The screen's content view; the top bar layout is its first child and the page layout is
     * added after it, so the top bar layout must be a ViewGroup (a vertical LinearLayout).
     */
    protected ViewGroup mTopContentView;
    protected TopViewHolder mTopViewHolder;
    /** 顶部--左侧按钮点击事件监听 */
    protected ITopClickListener mITopLeftListener;
    /** 顶部--右侧按钮1点击事件监听 */
    protected ITopClickListener mITopRight1Listener;
    /** 顶部--右侧按钮2点击事件监听 */
    protected ITopClickListener mITopRight2Listener;

    /**
     * Layout resource for the top bar; it must contain the ids that TopViewHolder looks up, and
     * any of them may be absent.
     */
    protected abstract int getTopBarId();

    /**
     * 添加顶部导航条，并设为界面的内容视图
     */
    protected void initTopBar() {
        // The cast throws a ClassCastException if the root of the bar layout is not a ViewGroup.
        mTopContentView = (ViewGroup) mInflater.inflate(getTopBarId(), null);
        mTopViewHolder = new TopViewHolder(mTopContentView);

        // Listeners are read once here, so overriding the getters only works if they return the
        // listener before the top bar is built.
        mITopLeftListener = getTopLeftListener();
        mITopRight1Listener = getTopRight1Listener();
        mITopRight2Listener = getTopRight2Listener();

        if (mTopViewHolder.topbarTvLeft != null) {
            // The back arrow is sized from common_measure_10dp and common_measure_17dp and spaced
            // by common_measure_5dp; AutoUtils returns these pixel values unchanged.
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvLeft, R.drawable.main_tv_back,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_10dp)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_17dp)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
            // All three buttons share one listener, which dispatches on the view id.
            mTopViewHolder.topbarTvLeft.setOnClickListener(this.mTopBarClickListener);
        }

        if (mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setOnClickListener(this.mTopBarClickListener);
            // The right buttons start INVISIBLE, not GONE, so they keep their space; setting an
            // image or a text makes them visible.
            mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
        }

        if (mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setOnClickListener(this.mTopBarClickListener);
            mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
        }
        // Set here, so screens that build their own page under the bar only add views to it.
        setContentView(mTopContentView);
    }

    /**
     * The top bar comes first; the empty view and the page layout are added under it, one of them
     * shown at a time by showLoading and showContent.
     */
    @Override
    protected void initContentView() {
        // Must come first, because the empty and page views are added to mTopContentView, which
        // initTopBar creates.
        initTopBar();

        // A layout id of 0 means the page has no body and only the top bar is shown.
        if (getLayoutId() != 0) {
            initRootView();
            initEmptyView();
            // Both views use MATCH_PARENT. showContent in BaseActivity.onCreate hides the empty
            // view, so the page fills the space under the bar.
            mEmptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRootView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The empty view is added above the page in the LinearLayout, but only one of them is
            // visible at a time.
            mTopContentView.addView(mEmptyView);
            mTopContentView.addView(mRootView);
        }
    }

    /****** 顶部左侧子类实现，默认关闭界面 ***********************/

    protected ITopClickListener getTopLeftListener() {
        // The default back action finishes the screen. An override that returns null leaves the
        // back button with no action.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    /****** 顶部右侧子类实现 ***********************/

    protected ITopClickListener getTopRight1Listener() {
        // null leaves right button 1 with no action, because the click handler skips null
        // listeners.
        return null;
    }

    protected ITopClickListener getTopRight2Listener() {
        return null;
    }

    /**
     * 顶部-点击事件
     */
    private View.OnClickListener mTopBarClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Repeated taps inside the AppUtil.isFastClick window are dropped.
            if (AppUtil.isFastClick()) return;
            // Dispatch by id, so the bar's buttons must use the ids topbar_tv_left,
            // topbar_tv_right1 and topbar_tv_right2 for their listeners to run.
            switch (v.getId()) {
                case R.id.topbar_tv_left:
                    if (mITopLeftListener != null) mITopLeftListener.onTopClickListener();
                    break;
                case R.id.topbar_tv_right1:
                    if (mITopRight1Listener != null) mITopRight1Listener.onTopClickListener();
                    break;
                case R.id.topbar_tv_right2:
                    if (mITopRight2Listener != null) mITopRight2Listener.onTopClickListener();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置顶部标题TopTBar 中央文字
     */
    public void setTopBarTitle(int strId) {
        // Id 0 is ignored, so the title stays as it was instead of being cleared.
        if (strId != 0)
            setTopBarTitle(getString(strId));
    }

    public void setTopBarTitle(String title) {
        // Null or empty text clears the title instead of keeping the old one.
        if (StrUtil.isEmpty(title))
            title = "";
        // Before initTopBar, or in a bar without a title view, this does nothing.
        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setText(title);
        }
    }

    public void setTopBarBackText(int strId) {
        // Id 0 is ignored, and the current back text stays.
        if (strId != 0)
            setTopBarBackText(getString(strId));
    }

    public void setTopBarBackText(String title) {
        // Null or empty text falls back to the default back label.
        if (StrUtil.isEmpty(title))
            title = getString(R.string.main_back);
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setText(title);
        }
    }

    /**
     * 是否可以将返回按钮可见
     */
    public void setTopBarBackVisible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvLeft != null) {
            // INVISIBLE, not GONE, so the button keeps its place in the bar.
            this.mTopViewHolder.topbarTvLeft.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置顶部标题TopTBar中的右边1 图片(不能同时存在文字)
     */
    public void setTopRight1Img(@DrawableRes int img, @DimenRes int width, @DimenRes int height) {
        // Id 0 is ignored, and the button stays as it was.
        if (img == 0) return;
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // The text is cleared first so only the image shows.
            mTopViewHolder.topbarTvRight1.setText("");
            // width and height are dimen resource ids. They are turned into pixels by getDimension
            // and truncated to int. The last size argument comes from common_measure_0dp, where
            // the back arrow uses common_measure_5dp.
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvRight1, img,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    public void setTopRight1Text(int strId) {
        if (strId != 0)
            setTopRight1Text(getString(strId));
    }

    /**
     * 设置顶部标题TopTBar中的右边1 文字(不能同时存在图片)
     */
    public void setTopRight1Text(String title) {
        if (StrUtil.isEmpty(title))
            title = "";
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Any image set by setTopRight1Img is removed so that only the text shows.
            mTopViewHolder.topbarTvRight1.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight1.setText(title);
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右边1 文字大小(sp)
     */
    public void setTopRight1TextSize(int size) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // TextView.setTextSize(float) takes sp, so 14 gives 14sp scaled by the user's font
            // setting.
            mTopViewHolder.topbarTvRight1.setTextSize(size);
        }
    }

    /**
     * 是否可以将右边1 按钮可见
     */
    public void setTopRight1Visible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvRight1 != null) {
            // INVISIBLE keeps the button's space, as with the back button.
            this.mTopViewHolder.topbarTvRight1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置顶部标题TopTBar中的右边2 图片(不能同时存在文字)
     */
    public void setTopRight2Img(@DrawableRes int img, @DimenRes int width, @DimenRes int height) {
        // Works like setTopRight1Img for the second right button; the second button has no text
        // setter.
        if (img == 0) return;
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setText("");
            DrawableUtil.setControlsDrawable(this, mTopViewHolder.topbarTvRight2, img,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
        }
    }
}
