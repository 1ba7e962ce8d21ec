/*
 * Draws the backdrop behind a dialog's content: a supplied bitmap stretched over a destination
 * rect, then a white overlay, each faded in by its own 800 ms progress animation before the
 * children are drawn on top. Tapping the backdrop dismisses the bound dialog, unless touch is
 * blocked, which is the state set on attach until a caller clears it. Detaching cancels both
 * animations and recycles the bitmap.
 */
package com.nd.module_popmenu;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * a view when show blur dialog
 *
 */

public class BlurDialogBackground extends FrameLayout implements MenuConfig {
    private static final String TAG = BlurDialogBackground.class.getSimpleName();

    private float mBlurProgress = 0.0f;
    private float mBlurCoverProgress = 0.0f;
    private ObjectAnimator mBlurProcessAnim;
    private ObjectAnimator mBlurCoverAnim;

    /**
     * Recycled on detach, so the bitmap handed to showBlurBackground must not be used by the
     * caller after this view leaves the window.
     */
    private Bitmap mBlurBackgroundBmp;
    private Rect mDrawDest = new Rect();
    private Paint mBlurBitmapPaint;
    private Paint mBlurColorPaint;

    private Interpolator mInterpolator = new DecelerateInterpolator(3.2f);
    private Dialog mHostDialog;

    /**
     * Final alpha fraction of the white overlay; at full progress it is drawn at 255 × 0.7 = 178.
     */
    private float mCoverageAlpha = 0.7f;
    private float mBlurBackgroundAlpha = 1.0f;

    /**
     * Set on every attach; only setBlockTouch clears it, and until then clicks on the backdrop do
     * nothing.
     */
    private boolean mBlockTouch = false;

    public BlurDialogBackground(Context context) {
        this(context, null);
    }

    public BlurDialogBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBlurBitmapPaint = new Paint();
        mBlurColorPaint = new Paint();
        mBlurColorPaint.setColor(Color.WHITE);

        setOnClickListener(mInnerOnClickListener);
    }

    public void showBlurCover() {
        // The property name resolves to setBlurCoverProgress, which redraws on each frame.
        mBlurCoverAnim = ObjectAnimator.ofFloat(this, "blurCoverProgress", 0.0f, 1.0f);
        mBlurCoverAnim.setDuration(800);
        mBlurCoverAnim.setInterpolator(mInterpolator);
        mBlurCoverAnim.start();
    }

    /**
     * The bitmap is scaled into the rect from (0, 0) to (dstW, dstH), whatever its own size.
     * Progress restarts from 0, so calling this again fades the new bitmap in from transparent.
     */
    public void showBlurBackground(Bitmap outs, int dstW, int dstH) {
        mBlurBackgroundBmp = outs;
        mDrawDest.set(0, 0, dstW, dstH);

        mBlurProgress = 0.0f;
        mBlurProcessAnim = ObjectAnimator.ofFloat(this, "blurProgress", 0.0f, 1.0f);
        mBlurProcessAnim.setDuration(800);
        mBlurProcessAnim.setInterpolator(mInterpolator);
        mBlurProcessAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mBlurProgress = 0.0f;
        mBlockTouch = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBlurProgress = 0.0f;
        mBlurCoverProgress = 0.0f;
        if (mBlurCoverAnim != null) {
            mBlurCoverAnim.cancel();
            mBlurCoverAnim = null;
        }
        if (mBlurProcessAnim != null) {
            mBlurProcessAnim.cancel();
            mBlurProcessAnim = null;
        }
        if (mBlurBackgroundBmp != null && !mBlurBackgroundBmp.isRecycled()) {
            mBlurBackgroundBmp.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The bitmap alpha is 255 × background alpha × progress. With alpha 1.0 and progress 0.5
        // it is 127.
        if (mBlurProgress > 0.0f) {
            mBlurBitmapPaint.setAlpha((int)(255 * mBlurBackgroundAlpha * mBlurProgress));
            if (mBlurBackgroundBmp != null && !mBlurBackgroundBmp.isRecycled()) {
                canvas.drawBitmap(mBlurBackgroundBmp, null, mDrawDest, mBlurBitmapPaint);
            }
        }

        if (mBlurCoverProgress > 0.0f) {
            mBlurColorPaint.setAlpha((int) (255 * mCoverageAlpha * mBlurCoverProgress));
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mBlurColorPaint);
        }

        // Called last so the dialog content is drawn over both the bitmap and the overlay.
        super.dispatchDraw(canvas);
    }

    public float getBlurProgress() {
        return mBlurProgress;
    }

    public void setBlurProgress(float blurProgress) {
        mBlurProgress = blurProgress;
        invalidate();
    }

    public float getBlurCoverProgress() {
        return mBlurCoverProgress;
    }

    public void setBlurCoverProgress(float blurCoverProgress) {
        mBlurCoverProgress = blurCoverProgress;
        invalidate();
    }

    public void setCoverageAlpha(float alpha) {
        setCoverageAlpha(alpha, false);
    }

    /**
     * Without reDraw, the new alpha shows only at the next redraw, such as the next animation
     * frame.
     */
    public void setCoverageAlpha(float alpha, boolean reDraw) {
        this.mCoverageAlpha = alpha;
        if (reDraw) {
            invalidate();
        }
    }

    public void setBlurBackgroundAlpha(float alpha) {
        setBlurBackgroundAlpha(alpha, false);
    }

    public void setBlurBackgroundAlpha(float alpha, boolean reDraw) {
        this.mBlurBackgroundAlpha = alpha;
        if (reDraw) {
            invalidate();
        }
    }

    /**
     * Without a bound dialog, or once it is no longer showing, a click does nothing.
     */
    void bindHostDialog(Dialog dialog) {
        mHostDialog = dialog;
    }

    void setBlockTouch(boolean blockTouch) {
        mBlockTouch = blockTouch;
    }

    private OnClickListener mInnerOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mBlockTouch) return;
            if (mHostDialog != null && mHostDialog.isShowing()) {
                mHostDialog.dismiss();
            }
        }
    };
}
