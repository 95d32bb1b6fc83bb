// Stand-in for SpinKit's Sprite, which is not served: a single-colour spinner drawable whose
// animation runs from progress 0 to 1 over and over while started.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.WHITE;
    private int mAlpha = 255;
    private ValueAnimator mAnimator;

    /** Length of one round of the animation, in milliseconds. */
    protected abstract long getDuration();

    /** Draws the frame at progress (0 to 1) with paint, which carries the colour. */
    protected abstract void drawSelf(Canvas canvas, Paint paint, float progress);

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(mColor);
        mPaint.setAlpha(Color.alpha(mColor) * mAlpha / 255);
        drawSelf(canvas, mPaint, mAnimator == null ? 0f : mAnimator.getAnimatedFraction());
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(getDuration());
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> invalidateSelf());
        }
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }
}
