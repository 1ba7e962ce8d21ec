/*
 * Indicator that inflates a layout holding a PageIndicatorView with a page count fixed at
 * construction, forwards pager scroll, selection and state callbacks to it, and asks to be placed
 * at the bottom. getLayout must run before any callback because it alone assigns the view the
 * callbacks use. The data arguments are ignored.
 */
package com.nd.sdp.android.ele.indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环指示器
 */
public class CycleIndicator implements Indicator {

    /**
     * Assigned only in getLayout; a later call replaces it with the newly inflated view.
     */
    private PageIndicatorView mIndicatorView;
    private int mSize;

    public CycleIndicator(int size) {
        mSize = size;
    }

    @Override
    public View getLayout(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.e_indicator_layout, container, false);
        mIndicatorView = view.findViewById(R.id.indicator);
        // The count set here comes from the constructor and does not follow later changes in page
        // number.
        mIndicatorView.setCount(mSize);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, Object data) {
        mIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position, Object data) {
        mIndicatorView.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mIndicatorView.onPageScrollStateChanged(state);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
