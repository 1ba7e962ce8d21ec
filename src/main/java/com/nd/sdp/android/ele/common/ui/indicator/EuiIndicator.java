/*
 * Adapts a PageIndicatorView to the Indicator interface. getLayout inflates the indicator layout,
 * keeps its PageIndicatorView and sets that view's count to the size given at construction. The
 * three page callbacks pass position, offset and state straight to that view and ignore the extra
 * Object argument. getLayout must run before any page callback, because mIndicatorView is only
 * assigned there.
 */
package com.nd.sdp.android.ele.common.ui.indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ele.common.ui.R;
import com.nd.sdp.android.ele.indicator.Indicator;
import com.nd.sdp.android.ele.indicator.PageIndicatorView;

public class EuiIndicator implements Indicator {

    private PageIndicatorView mIndicatorView;

    /**
     * Count handed to setCount; it is fixed for the life of this instance.
     */
    private int mSize;

    public EuiIndicator(int size) {
        this.mSize = size;
    }

    @Override // com.nd.sdp.android.ele.indicator.Indicator
    public View getLayout(Context context, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params and the caller adds the
        // view; a second call replaces mIndicatorView with the new one.
        View view = LayoutInflater.from(context).inflate(R.layout.eui_banner_indicator, container, false);
        this.mIndicatorView = (PageIndicatorView) view.findViewById(R.id.indicator);
        this.mIndicatorView.setCount(this.mSize);
        return view;
    }

    @Override // com.nd.sdp.android.ele.indicator.Indicator
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, Object obj) {
        this.mIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override // com.nd.sdp.android.ele.indicator.Indicator
    public void onPageSelected(int position, Object obj) {
        this.mIndicatorView.onPageSelected(position);
    }

    @Override // com.nd.sdp.android.ele.indicator.Indicator
    public void onPageScrollStateChanged(int state) {
        this.mIndicatorView.onPageScrollStateChanged(state);
    }

    @Override // com.nd.sdp.android.ele.indicator.Indicator
    public int getGravity() {
        // A fixed gravity constant that does not depend on size or page state.
        return 81;
    }
}
