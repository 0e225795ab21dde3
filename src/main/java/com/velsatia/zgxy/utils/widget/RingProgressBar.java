/*
 * A ring progress view drawn entirely in onDraw: each frame it sizes the ring from the padded
 * area, paints a grey full circle and then the progress arc over it with the same stroke, and
 * finally places the optional drawable in the square inside the ring. The setters only store a
 * value and invalidate, so they may be called in any order.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velsatia.zgxy.utils.ColorArgbConstants;

/**
 * 圆环进度条。
 * A grey ring in the middle of the view with the progress drawn over it clockwise from the top,
 * progress/max of the full turn, and an optional picture inside the ring. Max is 100 until set.
 */
public class RingProgressBar extends View {

    /**
     * Divisor of the sweep in onDraw; a value of 0 makes the division by zero produce a non-finite
     * sweep.
     */
    private int mMax = 100;
    private int mProgress;
    private int mProgressColor = ColorArgbConstants.COLOR_EE524D;
    private Drawable mRingDrawable;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // STROKE draws only the outline, and the round cap rounds both ends of the arc.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Colour of the progress part of the ring.
     */
    public void setCricleProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    /**
     * Picture shown inside the ring.
     */
    public void setRingDrawable(int resId) {
        mRingDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller padded side, so the ring fits in both directions.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size * 0.08f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is taken off each side so the stroke stays inside: size 100 gives stroke
        // 8 and radius 46, whose outer edge is at 50.
        float radius = (size - stroke) / 2;
        mOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(ColorArgbConstants.COLOR_E5E5E5);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
        mPaint.setColor(mProgressColor);
        // Start angle −90 is the top; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);

        if (mRingDrawable != null) {
            // The square that fits inside the ring.
            int half = (int) ((radius - stroke / 2) / Math.sqrt(2));
            mRingDrawable.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
            mRingDrawable.draw(canvas);
        }
    }
}
