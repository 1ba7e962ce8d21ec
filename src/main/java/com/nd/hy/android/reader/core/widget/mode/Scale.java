/*
 * Holds a current zoom factor kept within the fixed range 1 to 5, plus min and max bounds that
 * callers set and read separately.
 */
package com.nd.hy.android.reader.core.widget.mode;

public class Scale {
    public final static float MAX_SCALE_VALUE = 5.0f;
    public final static float MIN_SCALE_VALUE = 1f;
    private float mScale = 1f;
    /**
     * The bounds start at min 1 and max 5 until the setters run, and neither setter checks their
     * order.
     */
    private float mMinScale = 1f;
    private float mMaxScale = 5.0f;

    public void setScale(float scale) {
        // Clamps against the constants, not mMinScale or mMaxScale: 0.5 becomes 1 and 7 becomes 5.
        mScale = Math.max(Math.min(MAX_SCALE_VALUE, scale), MIN_SCALE_VALUE);
    }

    public float getScale() {
        return mScale;
    }

    public void setMaxScale(float maxScale) {
        this.mMaxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Compares only the current factor, ignoring both bounds; a null argument throws.
     */
    public boolean equals(Scale scale) {
        return mScale == scale.mScale;
    }
}
