/*
 * Builds a fragment's content view from a top bar layout, inflates the subclass layout into it,
 * and offers setters for the bar's title, back button and two right buttons. initContentView runs
 * initTopBar first, which creates mTopViewHolder and reads the three click listeners from
 * overridable hooks. One shared click listener routes bar clicks by view id to whichever of those
 * listeners is non-null, after a fast-click filter. Every setter checks the holder and the target
 * view for null, so calls made before initTopBar, or on a layout lacking that view, do nothing.
 */
package com.velsatia.zgxy.base.app;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.base.IBaseViewListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.DrawableUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

/**
 * 顶部带导航条的宿主
 */

public abstract class BaseFragmentWithTop extends BaseFragment implements IBaseViewListener, View.OnClickListener {

    /**
     * Root of the inflated top bar layout; the subclass layout is inflated into it, and it is
     * returned as the fragment's whole content view.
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
     * Layout resource for the top bar; its root must be a ViewGroup, since initTopBar casts it and
     * later inflates the page layout into it.
     */
    protected abstract int getTopBarId();

    /**
     * 添加顶部导航条
     */
    protected void initTopBar() {
        // Inflated with no parent, so this view becomes the root the fragment hands back.
        mTopContentView = (ViewGroup) mInflater.inflate(getTopBarId(), null);
        mTopViewHolder = new TopViewHolder(mTopContentView);

        // The hooks are read once here, so listeners a subclass wants to change later must be
        // assigned to these fields directly.
        mITopLeftListener = getTopLeftListener();
        mITopRight1Listener = getTopRight1Listener();
        mITopRight2Listener = getTopRight2Listener();

        // The back button gets its arrow drawable, sized from 10dp by 17dp dimens scaled by the
        // AutoUtils height ratio, with 5dp spacing scaled by the width ratio.
        if (mTopViewHolder.topbarTvLeft != null) {
            DrawableUtil.setControlsDrawable(getContext(), mTopViewHolder.topbarTvLeft, R.drawable.main_tv_back,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_10dp)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_17dp)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
            mTopViewHolder.topbarTvLeft.setOnClickListener(this.mTopBarClickListener);
        }

        if (mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setOnClickListener(this.mTopBarClickListener);
            // Right buttons start INVISIBLE, keeping their layout space, until an image setter or
            // setTopRight1Visible / setTopRight2Visible(true) shows them.
            mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
        }

        if (mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setOnClickListener(this.mTopBarClickListener);
            mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The order matters: initTopBar must run first so mTopContentView exists as the parent for the
     * page layout.
     */
    @Override
    protected View initContentView() {
        initTopBar();

        // A layout id of 0 gives a page with only the top bar; otherwise the page layout is
        // attached as a child of the bar's root view.
        if (getLayoutId() != 0)
            mInflater.inflate(getLayoutId(), mTopContentView);
        return mTopContentView;
    }

    /****** 顶部左侧子类实现 ***********************/

    protected ITopClickListener getTopLeftListener() {
        // Default null means clicks on the left button are ignored; override to handle them.
        return null;
    }

    /****** 顶部右侧子类实现 ***********************/

    protected ITopClickListener getTopRight1Listener() {
        // Default null leaves the first right button without a click action.
        return null;
    }

    /**
     * Default null leaves the second right button without a click action.
     */
    protected ITopClickListener getTopRight2Listener() {
        return null;
    }

    /**
     * 顶部-点击事件
     */
    private View.OnClickListener mTopBarClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Rapid repeat clicks are dropped by AppUtil.isFastClick before any listener runs.
            if (AppUtil.isFastClick()) return;
            // Dispatch is by view id, so the top bar layout must use these ids for its buttons;
            // any other id falls through and does nothing.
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
        // A resource id of 0 is treated as no title and leaves the current text unchanged.
        if (strId != 0)
            setTopBarTitle(getString(strId));
    }

    public void setTopBarTitle(String title) {
        // A title that StrUtil.isEmpty accepts becomes an empty string, which clears the title
        // text.
        if (StrUtil.isEmpty(title))
            title = "";
        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setText(title);
        }
    }

    public void setTopBarTitleVisible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvTitle != null) {
            // Hiding uses INVISIBLE, so the title keeps its space and the buttons around it do not
            // shift.
            if (visible) {
                this.mTopViewHolder.topbarTvTitle.setVisibility(View.VISIBLE);
            } else {
                this.mTopViewHolder.topbarTvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置顶部标题TopTBar中的左边 图片( 不能同时存在文字)
     */
    public void setTopBarBackImg(@DrawableRes int backImgRes,@DimenRes int width,@DimenRes int height) {
        // A zero image id is ignored and the button keeps its current look.
        if (backImgRes == 0) return;
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            // Text is cleared because the button shows either an image or text. The width and
            // height dimens are both scaled by the height ratio, and the image spacing is 0dp.
            mTopViewHolder.topbarTvLeft.setText("");
            DrawableUtil.setControlsDrawable(getContext(),mTopViewHolder.topbarTvLeft, backImgRes,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            // Setting an image also makes the back button visible, even if it was hidden before.
            mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarBackText(int strId) {
        if (strId != 0)
            setTopBarBackText(getString(strId));
    }

    public void setTopBarBackText(String title) {
        // Unlike the title, an empty back text falls back to the main_back string rather than
        // clearing the button.
        if (StrUtil.isEmpty(title))
            title = getString(R.string.main_back);
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setText(title);
        }
    }

    /**
     * 是否可以将返回按钮可见
     *
     * @param visible
     */
    public void setTopBarBackVisible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvLeft != null) {
            if (visible) {
                this.mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
            } else {
                this.mTopViewHolder.topbarTvLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置顶部标题TopTBar中的右边1 图片(不能同时存在文字)
     */
    public void setTopRight1Img(@DrawableRes int img,@DimenRes int width,@DimenRes int height) {
        // A zero image id is ignored; otherwise the text is cleared, the image is sized as for the
        // back button, and the button is shown.
        if (img == 0) return;
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setText("");
            DrawableUtil.setControlsDrawable(getContext(),mTopViewHolder.topbarTvRight1, img,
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
     * 设置顶部标题TopTBar 顶部标题TopTBar中的右边1 中央文字(不能同时存在图片)
     */
    public void setTopRight1Text(String title) {
        if (StrUtil.isEmpty(title))
            title = "";
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Removing the compound drawables drops any image set by setTopRight1Img, so the text
            // replaces it. Visibility is unchanged, so the button stays INVISIBLE until it is
            // shown.
            mTopViewHolder.topbarTvRight1.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight1.setText(title);
        }
    }

    /**
     * 是否可以将右边1 按钮可见
     *
     * @param visible
     */
    public void setTopRight1Visible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvRight1 != null) {
            if (visible) {
                this.mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
            } else {
                this.mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 设置顶部标题TopTBar中的右边2 图片(不能同时存在文字)
     */
    public void setTopRight2Img(@DrawableRes int img,@DimenRes int width,@DimenRes int height) {
        // Same steps as setTopRight1Img, applied to the second right button.
        if (img == 0) return;
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setText("");
            DrawableUtil.setControlsDrawable(getContext(),mTopViewHolder.topbarTvRight2, img,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(width)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(height)), 3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
        }
    }

    public void setTopRight2Text(int strId) {
        if (strId != 0)
            setTopRight2Text(getString(strId));
    }

    /**
     * 设置顶部标题TopTBar 顶部标题TopTBar中的右边2 中央文字(不能同时存在图片)
     */
    public void setTopRight2Text(String title) {
        if (StrUtil.isEmpty(title))
            title = "";
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            // Clears any image from setTopRight2Img. The button stays hidden unless it is shown
            // separately.
            mTopViewHolder.topbarTvRight2.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight2.setText(title);
        }
    }

    /**
     * 是否可以将右边2 按钮可见
     *
     * @param visible
     */
    public void setTopRight2Visible(boolean visible) {
        if (this.mTopViewHolder != null && this.mTopViewHolder.topbarTvRight2 != null) {
            if (visible) {
                this.mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
            } else {
                this.mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null fragment is ignored. replace removes whatever the container holds, and show covers a
     * fragment that was previously hidden. commit runs asynchronously and throws if it is called
     * after the host's state has been saved.
     */
    protected void showFragment( Fragment fragment, @IdRes int container_id) {
        if (fragment == null) return;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(container_id, fragment);
        ft.show(fragment);
        ft.commit();
    }
}
