/*
 * Draws the image in two steps: ImageView's own onDraw paints onto an off-screen bitmap of the
 * view's size, and that bitmap is then painted onto the screen through a shader clipped to a
 * circle. onSizeChanged creates the bitmap, its canvas and the shader together, and onDraw draws
 * nothing until they exist and a drawable is set.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片。
 * Draws what a plain ImageView would draw (so scaleType and padding apply), clipped to the
 * largest circle in the middle of the view. The picture is redrawn on every draw, so animated
 * and cross-fading drawables keep working.
 */
public class CircleImageView extends ImageView {

    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Full view size, so the picture keeps the same coordinates as a normal ImageView
            // draw.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mBitmap);
            // The shader reads mBitmap directly, so repainting the bitmap in onDraw is enough and
            // the shader is built only when the size changes.
            mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || getDrawable() == null) {
            return;
        }
        // Clears the last frame so transparent parts of the new picture do not show the old one.
        mBitmap.eraseColor(Color.TRANSPARENT);
        // The superclass applies padding and the image matrix while drawing into the off-screen
        // canvas.
        super.onDraw(mBitmapCanvas);
        // For a view of 200 × 100 this is a circle of radius 50 at (100, 50); the rest of the
        // picture is not drawn.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
