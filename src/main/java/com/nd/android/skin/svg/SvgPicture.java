/*
 * Wraps a recorded Picture with its bounds and builds SvgDrawable objects from it, either at the
 * picture's own bounds or scaled so the longer side equals a given size while keeping the aspect
 * ratio.
 */
package com.nd.android.skin.svg;

import android.graphics.Picture;
import android.graphics.RectF;
import android.view.View;

/**
 * SVG图像
 */
public class SvgPicture {

    private Picture mPicture;
    private RectF mBounds;
    /**
     * Stays null unless setLimits is called from within this package.
     */
    private RectF mLimits = null;

    SvgPicture(Picture picture, RectF bounds) {
        this.mPicture = picture;
        this.mBounds = bounds;
    }

    void setLimits(RectF limits) {
        mLimits = limits;
    }

    /**
     * 根据视图大小创建创建Drawable容器,保持比列不变
     *
     * @param view    the target view to draw the svg
     * @param maxSize the max size of the widthOrHeight to draw
     * @return the drawable to draw svg
     */
    public SvgDrawable createDrawable(View view, int maxSize) {
        SvgDrawable drawable = getDrawable(view);
        // Example: intrinsic size 200 by 100 gives ratio 2, so maxSize 50 yields bounds 50 by 25;
        // a 100 by 200 drawable gives ratio 0.5 and bounds 25 by 50.
        float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        if (ratio < 1f) {
            drawable.setBounds(0, 0, (int) (maxSize * ratio), maxSize);
        } else {
            drawable.setBounds(0, 0, maxSize, (int) (maxSize / ratio));
        }
        return drawable;
    }

    public SvgDrawable getDrawable() {
        SvgDrawable drawable = new SvgDrawable(mPicture);
        // Left and top are truncated while right and bottom are rounded up, so a right edge of
        // 10.2 becomes 11 rather than 10.
        drawable.setBounds((int) mBounds.left, (int) mBounds.top, (int) Math.ceil(mBounds.right), (int) Math.ceil(
                mBounds.bottom));
        return drawable;
    }

    @Deprecated
    public SvgDrawable getDrawable(View view) {
        SvgDrawable drawable = new SvgDrawable(view, mPicture);
        drawable.setBounds((int) mBounds.left, (int) mBounds.top, (int) Math.ceil(mBounds.right), (int) Math.ceil(
                mBounds.bottom));
        return drawable;
    }

    public Picture getPicture() {
        return mPicture;
    }

    public RectF getBounds() {
        return mBounds;
    }

    public RectF getLimits() {
        return mLimits;
    }
}
