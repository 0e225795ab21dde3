/*
 * A progress bar drawn entirely in onDraw from mProgress: the reached length is scaled from the
 * width left after setting aside room for the text and its two gaps, then the green bar, the
 * percentage text and the grey rest are laid out left to right. Sizes are converted from dp and sp
 * once, in the constructor, and onMeasure uses them so the view is tall enough for the text.
 * setProgress stores the value without limits and redraws.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velsatia.zgxy.utils.ColorArgbConstants;

/**
 * 带百分比数字的进度条。
 * A thin bar with the percentage written where the reached part ends: green reached part, the
 * text, then the grey rest. Progress runs from 0 to 100.
 */
public class NumberProgressBar extends View {

    /**
     * Divisor for mProgress in onDraw; the text shows mProgress itself, not a share of MAX.
     */
    private static final int MAX = 100;

    private int mProgress;
    private Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBarHeight;
    private float mTextSpace;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 2 dp bar and 3 dp gaps on each side of the text, in pixels.
        mBarHeight = 2 * density;
        mTextSpace = 3 * density;
        mTextPaint.setColor(ColorArgbConstants.COLOR_46BC62);
        // scaledDensity also follows the user's font-size setting.
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The taller of the text line and the bar, plus vertical padding: a 15-pixel line and
        // 4-pixel bar with no padding measure 15.
        int height = (int) Math.ceil(Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The text stays inside the bar also at 100%.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextSpace) * mProgress / MAX;

        mBarPaint.setColor(ColorArgbConstants.COLOR_46BC62);
        canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mBarPaint);

        float textLeft = reachedEnd + mTextSpace;
        // Ascent is negative, so subtracting half of ascent plus descent puts the text's middle on
        // centerY.
        canvas.drawText(text, textLeft, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);

        float unreachedStart = textLeft + textWidth + mTextSpace;
        // At 100, unreachedStart works out to exactly right, so no grey part is drawn.
        if (unreachedStart < right) {
            mBarPaint.setColor(ColorArgbConstants.COLOR_E5E5E5);
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mBarPaint);
        }
    }
}
