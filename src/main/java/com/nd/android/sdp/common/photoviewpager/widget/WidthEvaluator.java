/*
 * Animates a view's width by writing each interpolated int into its layout params and requesting a
 * relayout, frame by frame.
 */
package com.nd.android.sdp.common.photoviewpager.widget;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class WidthEvaluator extends IntEvaluator {

    private View mView;

    public WidthEvaluator(View view) {
        super();
        this.mView = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        ViewGroup.LayoutParams currentParams = mView.getLayoutParams();

        int currentWidth = super.evaluate(fraction, startValue, endValue);

        // The params object is changed in place, so the relayout request below is what makes the
        // new width take effect; for example, fraction 0.25 from 0 to 400 gives 100.
        currentParams.width = currentWidth;

        mView.requestLayout();

        return currentParams.width;
    }
}
