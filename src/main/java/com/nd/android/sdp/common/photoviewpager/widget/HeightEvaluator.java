/*
 * Animates a view's height: each evaluate call interpolates an int between the start and end
 * values, stores it as the layout height, and asks for a relayout so the new size is shown.
 */
package com.nd.android.sdp.common.photoviewpager.widget;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class HeightEvaluator extends IntEvaluator {

    private View mView;

    public HeightEvaluator(View view) {
        super();
        this.mView = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        ViewGroup.LayoutParams currentParams = mView.getLayoutParams();

        // IntEvaluator interpolates linearly and truncates to int, so fraction 0.5 from 100 to 300
        // gives 200.
        int currentHeight = super.evaluate(fraction, startValue, endValue);

        currentParams.height = currentHeight;

        mView.requestLayout();

        return currentParams.height;
    }
}
