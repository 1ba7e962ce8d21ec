/*
 * Specialises the seek bar into a ratio display: one thumb's value on the left label and the
 * remainder up to the max limit on the right. RatioBuilder presets shown tick marks, integer tick
 * values, auto-adjust, free dragging and a 0..100 range. It also keeps a separate right-hand text
 * format, which build() copies onto the bar after apply and initParams. The bar supplies a
 * two-label RatioIndicator, and while enabled it swaps in its own track colour and unselected tick
 * bitmap.
 */
package com.nd.sdp.android.common.ui.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.common.ui.btn.R;

import java.util.List;

public class RatioBar extends NdSeekBar {
    public static final String DEFAULT_INDICATOR_TEXT_FORMAT = "%d%%";
    /**
     * Format for the right label; the left label is formatted through getProgressString with a
     * null format.
     */
    protected String mIndicatorTextFormatRight = "%d%%";
    /**
     * Unselected tick-mark bitmap for the enabled state, built on first use and then reused.
     */
    protected Bitmap mRatioUnselectTickMarksBitmap;

    public static class RatioBuilder extends NdSeekBar.Builder {
        String indicatorTextFormatRight;

        public RatioBuilder(Context context) {
            // Defaults go through the builder's own setters, so any setter the caller invokes
            // afterwards overrides them.
            super(context);
            indicatorTextFormat("%d%%");
            indicatorTextFormatRight("%d%%");
            tickMarksShow(true);
            tickMarkFloat(false);
            adjustAuto(true);
            onlyThumbDraggable(false);
            minLimit(0.0f);
            maxLimit(100.0f);
        }

        @Override
        public RatioBuilder maxLimit(float maxLimit) {
            super.maxLimit(maxLimit);
            return this;
        }

        @Override
        public RatioBuilder minLimit(float minLimit) {
            super.minLimit(minLimit);
            return this;
        }

        @Override
        public RatioBuilder progress(String progress) {
            super.progress(progress);
            return this;
        }

        @Override
        public RatioBuilder tickMarkFloat(boolean tickMarkFloat) {
            super.tickMarkFloat(tickMarkFloat);
            return this;
        }

        @Override
        public RatioBuilder resultFloat(boolean resultFloat) {
            super.resultFloat(resultFloat);
            return this;
        }

        @Override
        public RatioBuilder onlyThumbDraggable(boolean onlyThumbDraggable) {
            super.onlyThumbDraggable(onlyThumbDraggable);
            return this;
        }

        @Override
        public RatioBuilder tickCount(int tickCount) {
            super.tickCount(tickCount);
            return this;
        }

        @Override
        public RatioBuilder diyTicks(List<Integer> tickList, List<String> textList) {
            super.diyTicks(tickList, textList);
            return this;
        }

        /**
         * Sets both sides at once; call indicatorTextFormatLeft or indicatorTextFormatRight
         * afterwards to make them differ.
         */
        @Override
        public RatioBuilder indicatorTextFormat(String indicatorTextFormat) {
            super.indicatorTextFormat(indicatorTextFormat);
            indicatorTextFormatRight(indicatorTextFormat);
            return this;
        }

        /**
         * Changes only the base format, leaving the right-hand format as it was.
         */
        public RatioBuilder indicatorTextFormatLeft(String indicatorTextFormatLeft) {
            super.indicatorTextFormat(indicatorTextFormatLeft);
            return this;
        }

        public RatioBuilder indicatorTextFormatRight(String indicatorTextFormatRight) {
            this.indicatorTextFormatRight = indicatorTextFormatRight;
            return this;
        }

        @Override
        public RatioBuilder tickMarksShow(boolean tickMarksShow) {
            super.tickMarksShow(tickMarksShow);
            return this;
        }

        @Override
        public RatioBuilder adjustAuto(boolean adjustAuto) {
            super.adjustAuto(adjustAuto);
            return this;
        }

        @Override
        public RatioBar build() {
            // The right-hand format lives only on RatioBuilder, so it is copied onto the bar here
            // after the shared setup.
            RatioBar seekbar = new RatioBar(this.context);
            seekbar.apply(this);
            seekbar.initParams(this.context);
            seekbar.mIndicatorTextFormatRight = this.indicatorTextFormatRight;
            return seekbar;
        }
    }

    public RatioBar(Context context) {
        super(context);
    }

    public RatioBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IndicatorInterface onCreateIndicator(Context context, NdSeekBar seekBar, int lenLeft, int lenRight, int lenTop, int lenBottom, View thumb, View thumb2) {
        return new RatioIndicator(context, seekBar, lenLeft, lenRight, lenTop, lenBottom, thumb, thumb2);
    }

    @Override
    String[] getIndicatorTextString() {
        // Both labels are truncated to int before formatting. Left reads the range end on the
        // dragged side, and right is the max limit minus left. E.g. range [20, 70], dragging side
        // 1, max 100 gives left 70 and right 30; a non-zero min limit does not change the
        // subtraction.
        float[] range = this.mProgress.getProgressRange();
        float progressLeft = (int) range[this.mProgress.getDragIngSide()];
        // right side shows the remainder up to the max limit
        float progressRight = (int) (this.mProgress.getMaxLimit() - progressLeft);
        String left = getProgressString(progressLeft, null);
        String right = getProgressString(progressRight, this.mIndicatorTextFormatRight);
        return new String[]{left, right};
    }

    @Override
    protected int getBgTrackColor() {
        // While enabled the track uses the color20 resource; when disabled it falls back to the
        // parent's colour.
        return !isEnabled() ? super.getBgTrackColor() : getContext().getResources().getColor(R.color.color20);
    }

    @Override
    protected Bitmap getTickMarksBitmapUnselected() {
        if (!isEnabled()) {
            return super.getTickMarksBitmapUnselected();
        }
        // Prefers the disabled tick drawable if one is set, else the bundled mark resource. The
        // bitmap is built only once, so later changes to mTickMarksDrawableDisable do not reach
        // it.
        if (this.mRatioUnselectTickMarksBitmap == null) {
            Drawable d = this.mTickMarksDrawableDisable != null ? this.mTickMarksDrawableDisable : getResources().getDrawable(R.drawable.ele_com_nd_seekbar_mark_disable2);
            this.mRatioUnselectTickMarksBitmap = getDrawBitmap(d, false);
        }
        return this.mRatioUnselectTickMarksBitmap;
    }
}
