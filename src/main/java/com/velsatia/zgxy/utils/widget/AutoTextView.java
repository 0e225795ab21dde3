/*
 * Cycles a TextSwitcher through a list of strings at a fixed interval, flipping the old line out
 * and the new one in with a 3D rotation about the horizontal axis. The constructor reads the text
 * size and colour attributes. init registers the view as its own factory and builds two animation
 * pairs, one turning up and one turning down. startTurning posts an AutoTask that shows the next
 * string and reposts itself while turning is set and a list exists; stopTurning clears the flag
 * and removes the pending task.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.utils.R;
import com.velsatia.zgxy.utils.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自动轮播滚动的文本
 */
public class AutoTextView extends TextSwitcher implements
        ViewSwitcher.ViewFactory {

    private int mTextSize;
    private int mTextColor;
    private Context mContext;
    private Rotate3dAnimation mInUp;
    private Rotate3dAnimation mOutUp;
    private Rotate3dAnimation mInDown;
    private Rotate3dAnimation mOutDown;


    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customView);
        mTextSize = (int) a.getDimension(R.styleable.customView_customtextSize, 14);
        mTextColor = a.getColor(R.styleable.customView_customtextColor, getContext().getResources().getColor(R.color.black));
        a.recycle();
        mContext = context;
        init();
    }

    private void init() {
        setFactory(this);
        // Incoming views rotate from ±90 to 0 and outgoing ones from 0 to the opposite ±90, so the
        // up and down pairs mirror each other in sign.
        mInUp = createAnim(-90, 0, true, true);
        mOutUp = createAnim(0, 90, false, true);
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, -90, false, false);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
        mAutoTask=new AutoTask(this);
    }

    private Rotate3dAnimation createAnim(float fromDegrees, float toDegrees,boolean isTurnIn, boolean isTurnUp) {
        Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees,toDegrees, isTurnIn, isTurnUp);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }


    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT);
        t.setTextColor(mTextColor);
        // The pixel size is scaled by AutoUtils and then converted to sp, the unit that
        // setTextSize(float) takes.
        t.setTextSize(DisplayUtil.px2sp(mContext, AutoUtils.getPercentWidthSize(mTextSize)));
        t.setMaxLines(1);
        return t;
    }

    /**
     * Only swaps the animation pair and leaves the text alone; the next AutoTask run calls next(),
     * which restores the upward pair.
     */
    public void previous() {
        if (getInAnimation() != mInDown)
            setInAnimation(mInDown);
        if (getOutAnimation() != mOutDown)
            setOutAnimation(mOutDown);
    }

    public void next() {
        if (getInAnimation() != mInUp)
            setInAnimation(mInUp);
        if (getOutAnimation() != mOutUp)
            setOutAnimation(mOutUp);
    }


    private boolean canTurn = false;
    private int currIndex = -1;//当前位置
    private boolean turning;
    private long autoTurningTime;//轮播间隔时间
    private List<String> stringList;
    private AutoTask mAutoTask;

    public AutoTextView startTurning(List<String> turningList, long turningTime) {
        this.stringList=turningList;
        return startTurning(turningTime);
    }

    /**
     * Resetting currIndex to -1 makes the first run show index 0. If no list was ever set, the
     * task returns without reposting, so nothing turns.
     */
    public AutoTextView startTurning(long turningTime) {
        if (turning)
            stopTurning();
        currIndex = -1;
        canTurn = true;
        this.autoTurningTime = turningTime;
        turning = true;
        post(mAutoTask);
        return this;
    }
    /**
     * Holds the view through a weak reference, so a pending task doesn't keep a discarded view
     * reachable. Once the view is gone, run() does nothing and the loop ends.
     */
    static class AutoTask implements Runnable {

        //定义一个对AutoTextView控件的弱引用
        private final WeakReference<AutoTextView> reference;

        AutoTask(AutoTextView autoTextView) {
            this.reference = new WeakReference<AutoTextView>(autoTextView);
        }

        @Override
        public void run() {
            AutoTextView autoTextView = reference.get();
            if (autoTextView != null && autoTextView.stringList != null && autoTextView.turning) {
                autoTextView.next();
                // With three strings the index runs 0, 1, 2, 0. With an empty list it stays 0 and
                // nothing is shown, but the task keeps rescheduling itself.
                autoTextView.currIndex++;
                if (autoTextView.currIndex >= autoTextView.stringList.size()) {
                    autoTextView.currIndex = 0;
                }
                if (autoTextView.stringList.size() > 0) {
                    autoTextView.setText(autoTextView.stringList.get(autoTextView.currIndex));
                }
                autoTextView.postDelayed(autoTextView.mAutoTask, autoTextView.autoTurningTime);
            }
        }
    }


    public int getCurrIndex() {
        return currIndex;// 获取当前滚动位置
    }


    public void stopTurning() {
        turning = false;
        removeCallbacks(mAutoTask);
    }

  /**
   * As an inner class it reads the enclosing AutoTextView's size, not the size passed to
   * initialize.
   */
  class  Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera mCamera;
        private float mCenterY;
        private float mCenterX;

        /**
         * 3D旋转
         *
         * @param fromDegrees
         * @param toDegrees
         * @param turnIn 是否切入
         * @param turnUp true为向上翻转false为向下翻转
         */
        public Rotate3dAnimation(float fromDegrees, float toDegrees,
                                 boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Takes integer halves of the switcher's height and width each time the animation
            // initialises; they serve as the pivot below.
            mCenterY = AutoTextView.this.getHeight()/2;
            mCenterX = AutoTextView.this.getWidth()/2;
        }
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Angle of rotation, Based on data for the interpolation time
            final float fromDegrees = mFromDegrees;
            // Interpolates the angle linearly: for the upward incoming animation, t of 0.5 gives
            // -45 degrees.
            float degrees = fromDegrees+ (mToDegrees - fromDegrees) * interpolatedTime;
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int flag = mTurnUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            // save and restore stop the Camera from carrying this frame's translation and rotation
            // into the next frame.
            camera.save();
            // translate the camera along the Y axis
            if (mTurnIn) {
                // An incoming view starts offset by -flag·centerY and ends at 0; an outgoing view
                // moves from 0 to flag·centerY. With height 100 and turning up, t of 0.5 gives -25
                // and 25.
                camera.translate(0,flag * centerY * (interpolatedTime - 1.0f), 0);
            } else {
                camera.translate(0, flag * centerY * (interpolatedTime), 0);
            }

            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Matrix calculation
            matrix.preTranslate(-centerX, -centerY);
            // Shifting the centre to the origin before the matrix and back after it makes the
            // rotation pivot on the view's centre instead of its top-left corner.
            matrix.postTranslate(centerX, centerY);
        }
    }
}
