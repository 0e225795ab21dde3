/*
 * While attached, a pre-draw listener calls updateBlur before every frame; updateBlur draws the
 * parent's earlier visible children into a reduced bitmap, compares it with the previous capture
 * and, only when it differs, blurs it with four box-blur passes into mBlurred and invalidates.
 * onSizeChanged allocates all the bitmaps and arrays at the reduced size, and onDraw stretches
 * mBlurred back over the view. Nothing is captured or drawn until the view has a non-zero size.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 毛玻璃效果的视图。
 * Shows a blurred picture of the sibling views drawn beneath it in its parent (those before it),
 * over its own bounds. Before each frame it takes a small picture of them and blurs it again only
 * when that picture has changed, so an image loading beneath shows up blurred.
 */
public class BlurView extends View {

    /**
     * The picture is taken at 1/SCALE of the view size and blurred over RADIUS of its pixels.
     */
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    /**
     * mCapture receives each new picture; mLastCapture holds the one last blurred, and the two are
     * swapped when they differ.
     */
    private Bitmap mCapture;
    private Bitmap mLastCapture;
    /**
     * The result shown by onDraw, at the reduced size.
     */
    private Bitmap mBlurred;
    /**
     * Two pixel buffers that the blur passes alternate between, each of the reduced width times
     * height.
     */
    private int[] mPixels;
    private int[] mPassPixels;
    private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Rect mDrawRect = new Rect();

    /**
     * Runs before every frame of the whole window, not just when this view is dirty, so changes in
     * the siblings are picked up.
     */
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();
            return true;
        }
    };

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered only while attached and removed in onDetachedFromWindow, so a
        // detached view no longer captures.
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Rounded up so the reduced picture covers the whole view: a width of 100 gives 13,
            // and 13 × 8 = 104.
            int width = (w + SCALE - 1) / SCALE;
            int height = (h + SCALE - 1) / SCALE;
            mCapture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mLastCapture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBlurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPixels = new int[width * height];
            mPassPixels = new int[width * height];
        }
        // Set even for a zero size, so onDraw always targets the current bounds.
        mDrawRect.set(0, 0, w, h);
    }

    private void updateBlur() {
        if (mCapture == null) {
            return;
        }
        // Cleared first, because areas no sibling covers must stay transparent rather than keep
        // the previous frame.
        mCapture.eraseColor(0);
        Canvas canvas = new Canvas(mCapture);
        // Children then draw at full-size coordinates and land shrunk by SCALE.
        canvas.scale(1f / SCALE, 1f / SCALE);
        ViewGroup parent = (ViewGroup) getParent();
        int self = parent.indexOfChild(this);
        // Only children before this one in the parent, those drawn beneath it, are captured; the
        // view itself and later siblings are left out.
        for (int i = 0; i < self; i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            int save = canvas.save();
            // Moves each child to its place relative to this view; a sibling 40 pixels above this
            // view's top is drawn at −40 and mostly falls outside.
            canvas.translate(child.getLeft() - getLeft(), child.getTop() - getTop());
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
        // An unchanged picture skips the blur, and mBlurred keeps the last result.
        if (mCapture.sameAs(mLastCapture)) {
            return;
        }
        // After the swap mLastCapture holds the new picture for the next comparison, and mCapture
        // is the older bitmap, to be erased next frame.
        Bitmap swap = mLastCapture;
        mLastCapture = mCapture;
        mCapture = swap;

        int width = mLastCapture.getWidth();
        int height = mLastCapture.getHeight();
        mLastCapture.getPixels(mPixels, 0, width, 0, 0, width, height);
        // Horizontal then vertical, twice over; two rounds of box blur give a smoother falloff
        // than one.
        blurPass(mPixels, mPassPixels, width, height, true);
        blurPass(mPassPixels, mPixels, width, height, false);
        blurPass(mPixels, mPassPixels, width, height, true);
        blurPass(mPassPixels, mPixels, width, height, false);
        mBlurred.setPixels(mPixels, 0, width, 0, 0, width, height);
        // Needed because the new blur is only drawn in the next onDraw.
        invalidate();
    }

    /**
     * One box blur along rows or columns; edge pixels repeat past the border.
     */
    private static void blurPass(int[] in, int[] out, int width, int height, boolean horizontal) {
        // With RADIUS 3, each output pixel averages 7 neighbours along one axis.
        int count = 2 * RADIUS + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    // Clamping repeats the edge: at x = 0 the taps at −3 to −1 all read pixel 0.
                    int sx = horizontal ? Math.min(width - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(height - 1, Math.max(0, y + k));
                    int pixel = in[sy * width + sx];
                    // The unsigned shift keeps alpha from 0 to 255; a signed shift would make
                    // alpha above 127 negative.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                }
                // Integer division rounds down, so seven values summing to 700 give 100 in each
                // channel.
                out[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlurred != null) {
            // The small bitmap is stretched to the view's bounds, and the filter flag smooths the
            // scaling.
            canvas.drawBitmap(mBlurred, null, mDrawRect, mPaint);
        }
    }
}
