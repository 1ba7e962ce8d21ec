/*
 * Makes the React Native view pager measure and lay itself out again each time it is attached to a
 * window. It first requests layout, then runs a posted task after the current message.
 */
package com.nd.sdp.android.rnnews.bridge;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;

public class FixReactViewPager extends ReactViewPager {
    public FixReactViewPager(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 挂载后强制重新测量和布局
        requestLayout();
        post(measureAndLayout);
    }

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // The pass reuses the size and position the view already has, so its bounds stay the
            // same and only its contents are measured and placed again.
            measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
