/*
 * Animates a view's vertical position by writing each interpolated int into its top margin and
 * requesting a relayout.
 */
package com.nd.android.sdp.common.photoviewpager.widget;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class YEvaluator extends IntEvaluator {

    private View mView;

    public YEvaluator(View view) {
        super();
        this.mView = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // The view's layout params must be MarginLayoutParams or this cast throws; fraction 0.5
        // from 0 to 50 gives a margin of 25.
        ViewGroup.MarginLayoutParams currentParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();

        int currentY = super.evaluate(fraction, startValue, endValue);

        currentParams.topMargin = currentY;

        mView.requestLayout();

        return currentParams.topMargin;
    }
}
