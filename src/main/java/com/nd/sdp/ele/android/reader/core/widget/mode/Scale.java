/*
 * Holds a zoom value with minimum and maximum bounds, starting at 1 within the range 1 to 5.
 */
package com.nd.sdp.ele.android.reader.core.widget.mode;

/**
 * 缩放参数封装类
 */
public class Scale {

    /**
     * 默认最大缩放值
     */
    public static final float MAX_SCALE_VALUE = 5;

    /**
     * 默认最小缩放值
     */
    public static final float MIN_SCALE_VALUE = 1;

    /**
     * 缩放值，默认为{@link #MIN_SCALE_VALUE}
     */
    private float mScale;

    /**
     * {@link #mScale}的最小值
     */
    private float mMinScale;

    /**
     * {@link #mScale}的最大值
     */
    private float mMaxScale;

    public Scale() {
        mScale = MIN_SCALE_VALUE;
        mMinScale = MIN_SCALE_VALUE;
        mMaxScale = MAX_SCALE_VALUE;
    }

    /**
     * 设置缩放值
     *
     * @param scale 缩放值取值范围为[{@link #MIN_SCALE_VALUE}  {@link #MAX_SCALE_VALUE}]
     */
    public void setScale(float scale) {
        // Clamps to the fixed constants, not to mMinScale or mMaxScale: 7 becomes 5 and 0.5
        // becomes 1.
        mScale = Math.max(Math.min(MAX_SCALE_VALUE, scale), MIN_SCALE_VALUE);
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Only stores the bound; setScale does not read it.
     */
    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Compares only the scale values, exactly. This overload takes a Scale, so equals(Object), as
     * used by collections, keeps its default behavior.
     */
    public boolean equals(Scale scale) {
        return mScale == scale.mScale;
    }
}
