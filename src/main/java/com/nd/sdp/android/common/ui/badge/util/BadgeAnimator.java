package com.nd.sdp.android.common.ui.badge.util;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * 角标拖出后消失的动画：角标图像放大并淡出，每帧让角标重绘
 */
public class BadgeAnimator extends ValueAnimator {

    private final Bitmap mBitmap;
    private final PointF mCenter;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mFraction;

    public BadgeAnimator(Bitmap badgeBitmap, PointF center, final View badge) {
        mBitmap = badgeBitmap;
        mCenter = new PointF(center.x, center.y);
        setFloatValues(0f, 1f);
        setDuration(500);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                badge.invalidate();
            }
        });
    }

    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        float scale = 1f + mFraction;
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mPaint.setAlpha((int) (255 * (1f - mFraction)));
        canvas.save();
        canvas.translate(mCenter.x - w / 2, mCenter.y - h / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
    }
}
