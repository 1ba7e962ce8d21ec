/*
 * Animates a view's horizontal position by writing each interpolated int into its left margin and
 * requesting a relayout.
 */
package com.nd.android.sdp.common.photoviewpager.widget;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public class XEvaluator extends IntEvaluator {

    private View mView;

    public XEvaluator(View view) {
        super();
        this.mView = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // The view must sit in a parent whose layout params are MarginLayoutParams, or this cast
        // throws ClassCastException on the first frame.
        ViewGroup.MarginLayoutParams currentParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();

        int currentX = super.evaluate(fraction, startValue, endValue);

        currentParams.leftMargin = currentX;

        mView.requestLayout();

        return currentParams.leftMargin;
    }
}
