/*
 * Holds the one or two thumb values of a seek bar with its min/max limits and display flags, and
 * turns them into a clamped, sorted range. Values arrive as a comma-separated string, as varargs
 * or as move events. updateValueByMoveAction needs setDragging(true) first, so the next move can
 * pick which stored value to follow. getProgressRange is the shared read path for
 * getProgressResult, getCloseSide, equals and the ratio bar's labels. Clamping to the limits
 * therefore happens on read, not on write.
 */
package com.nd.sdp.android.common.ui.seekbar;

import android.text.TextUtils;

import com.nd.sdp.android.common.ui.util.CmnMathUtil;

import java.util.ArrayList;
import java.util.List;

public class NdProgress {
    public static final String SEPERATOR = ",";
    private boolean mAdjustAuto;
    private boolean mIsAnimating;
    private boolean mIsDragging;
    private boolean mIsResultFloat;
    private boolean mIsTickMarkFloat;
    private float[] mMarks;
    private boolean mNeedRecordDragingSide;
    /**
     * Capacity of mValues, fixed at 2; the setters ignore any values past the second.
     */
    public final int SIZE;
    private final List<Float> mValues;
    private float mMinLimit = 0.0f;
    private float mMaxLimit = 100.0f;
    /**
     * mFakeIndex indexes the sorted, clamped range and is what getDragIngSide reports; mRealIndex
     * indexes mValues and is the slot that move events overwrite. The two can differ once the
     * thumbs cross.
     */
    private int mFakeIndex = 1;
    private int mRealIndex = 1;
    private boolean mTickMarkShow = true;

    public NdProgress() {
        int i = 2;
        this.SIZE = i;
        this.mValues = new ArrayList<>(i);
    }

    public synchronized NdProgress setValueByString(String values) {
        String[] valuesStr = null;
        if (values != null) {
            valuesStr = TextUtils.split(values, ",");
        }
        this.mValues.clear();
        int i = 0;
        // At most SIZE entries are examined. An entry that fails to parse is skipped but still
        // counts, so "x,5,7" stores only 5. Null input leaves the list empty.
        while (i < this.SIZE && valuesStr != null && valuesStr.length > i) {
            try {
                this.mValues.add(Float.valueOf(valuesStr[i]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            i++;
        }
        return this;
    }

    /**
     * Null or empty varargs leaves the list empty. No clamping is done here; getProgressRange
     * applies the limits later.
     */
    public synchronized NdProgress setValue(float... values) {
        this.mValues.clear();
        int i = 0;
        while (i < this.SIZE && values != null && values.length > i) {
            float f = values[i];
            this.mValues.add(new Float(f));
            i++;
        }
        return this;
    }

    public NdProgress updateValueWithClosestTickMark(float[] marks) {
        // Does nothing unless auto-adjust and tick-mark display are both on. Each stored value is
        // replaced by the result of CmnMathUtil.binarySearch over marks, and mMarks is only
        // overwritten by a non-empty array.
        if (!isAdjustAuto()) {
            return this;
        }
        if (marks != null && marks.length > 0) {
            this.mMarks = marks;
        }
        if (this.mValues.size() > 0) {
            float values = CmnMathUtil.binarySearch(marks, this.mValues.get(0).floatValue(), 0, marks != null ? marks.length : 0);
            this.mValues.set(0, Float.valueOf(values));
        }
        if (this.mValues.size() > 1) {
            float values2 = CmnMathUtil.binarySearch(marks, this.mValues.get(1).floatValue(), 0, marks != null ? marks.length : 0);
            this.mValues.set(1, Float.valueOf(values2));
        }
        return this;
    }

    public NdProgress updateValueByMoveAction(float value) {
        // getLength reports 1 even for an empty list, so the first move on an empty progress adds
        // the value.
        if (getLength() == 1) {
            if (this.mValues.isEmpty()) {
                this.mValues.add(Float.valueOf(value));
            } else {
                this.mValues.set(0, Float.valueOf(value));
            }
        } else if (getLength() >= 2) {
            float[] rangeProgress2 = getProgressRange();
            if (this.mNeedRecordDragingSide) {
                // first move after drag start: decide which thumb is being dragged
                this.mNeedRecordDragingSide = false;
                // Edge distances use the clamped, sorted range; real distances use the raw stored
                // values, and ties go to index 1. E.g. values [80, 20] with a touch at 25: edge0 =
                // 5 gives fake 0, real1 = 5 gives real 1. This move changes no value.
                float edge0 = Math.abs(rangeProgress2[0] - value);
                float edge1 = Math.abs(rangeProgress2[1] - value);
                float real0 = Math.abs(this.mValues.get(0).floatValue() - value);
                float real1 = Math.abs(this.mValues.get(1).floatValue() - value);
                this.mFakeIndex = edge0 < edge1 ? 0 : 1;
                this.mRealIndex = real0 < real1 ? 0 : 1;
            } else {
                this.mValues.set(this.mRealIndex, Float.valueOf(value));
            }
        }
        return this;
    }

    public float getClosestMarkValue(float[] marks, float value) {
        return CmnMathUtil.binarySearch(marks, value, 0, marks != null ? marks.length : 0);
    }

    public NdProgress setLimit(float min, float max) {
        // Arguments may come in either order: setLimit(100, 0) stores min 0 and max 100. Stored
        // values are not reclamped here.
        this.mMinLimit = Math.min(min, max);
        this.mMaxLimit = Math.max(min, max);
        return this;
    }

    public float getMinLimit() {
        return this.mMinLimit;
    }

    public float getMaxLimit() {
        return this.mMaxLimit;
    }

    public float[] getProgressResult() {
        float[] result = getProgressRange();
        // Math.round takes each end to the nearest integer (12.5 becomes 13). Rounding works on a
        // fresh array, so mValues is untouched.
        if (!this.mIsResultFloat) {
            result[0] = Math.round(result[0]);
            result[1] = Math.round(result[1]);
        }
        return result;
    }

    public float[] getProgressRange() {
        // Two values are sorted, then clamped: 120 and 30 with limits 0..100 give [30, 100]. One
        // value pins the lower end at the min limit, and none gives [min, min]. Every call returns
        // a new two-element array.
        if (this.mValues.size() > 1) {
            return new float[]{getProperValue(Math.min(this.mValues.get(0).floatValue(), this.mValues.get(1).floatValue())), getProperValue(Math.max(this.mValues.get(0).floatValue(), this.mValues.get(1).floatValue()))};
        } else if (this.mValues.size() > 0) {
            return new float[]{getMinLimit(), getProperValue(this.mValues.get(0).floatValue())};
        } else {
            return new float[]{getMinLimit(), getMinLimit()};
        }
    }

    public int getLength() {
        return this.mValues.size() > 1 ? 2 : 1;
    }

    public int getCloseSide(float x2) {
        int closeLeft = 1;
        float[] currProgress = getProgressRange();
        // Returns 0 only when x2 is strictly nearer the lower end, so a tie picks the upper side.
        if (Math.abs(currProgress[0] - x2) < Math.abs(currProgress[1] - x2)) {
            closeLeft = 0;
        }
        return closeLeft;
    }

    public int getDragIngSide() {
        return this.mFakeIndex;
    }

    private float getProperValue(float value) {
        return Math.min(Math.max(value, getMinLimit()), getMaxLimit());
    }

    public NdProgress copy() {
        // Only limits and values carry over to the copy: null entries become 0, and the copy's
        // flags keep their constructor defaults.
        float[] values = new float[this.mValues.size()];
        for (int i = 0; i < this.mValues.size(); i++) {
            if (this.mValues.get(i) != null) {
                values[i] = this.mValues.get(i).floatValue();
            } else {
                values[i] = 0.0f;
            }
        }
        NdProgress ndProgress = new NdProgress();
        return ndProgress.setLimit(getMinLimit(), getMaxLimit()).setValue(values);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NdProgress) {
            NdProgress cd = (NdProgress) obj;
            // Equality compares the clamped ranges only, so raw values 120 and 100 under a max of
            // 100 compare equal, and flags are ignored.
            float[] currProgress = getProgressRange();
            float[] progress = cd.getProgressRange();
            int length = currProgress != null ? currProgress.length : 0;
            int l1 = progress != null ? progress.length : 0;
            if (length != l1) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (currProgress[i] != progress[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isDragging() {
        return this.mIsDragging;
    }

    public void setDragging(boolean dragging) {
        // Only starting a drag arms side detection. Ending a drag leaves both indices as they
        // were, so getDragIngSide still reports the last dragged side.
        if (dragging) {
            this.mNeedRecordDragingSide = true;
        }
        this.mIsDragging = dragging;
    }

    public boolean isAnimating() {
        return this.mIsAnimating;
    }

    public void setAnimating(boolean animating) {
        this.mIsAnimating = animating;
    }

    public NdProgress setTickMarkFloat(boolean value) {
        this.mIsTickMarkFloat = value;
        return this;
    }

    public NdProgress setResultFloat(boolean value) {
        this.mIsResultFloat = value;
        return this;
    }

    public boolean isTickMarkFloat() {
        return this.mIsTickMarkFloat;
    }

    public boolean isAdjustAuto() {
        // Auto-adjust counts only while tick marks are shown, whatever mAdjustAuto holds.
        return isTickMarkShow() && this.mAdjustAuto;
    }

    public void setAdjustAuto(boolean adjustAuto) {
        this.mAdjustAuto = adjustAuto;
    }

    public boolean isTickMarkShow() {
        return this.mTickMarkShow;
    }

    public void setTickMarkShow(boolean tickMarkShow) {
        this.mTickMarkShow = tickMarkShow;
    }
}
