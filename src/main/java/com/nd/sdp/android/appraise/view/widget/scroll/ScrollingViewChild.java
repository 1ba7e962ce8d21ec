/*
 * Queried on the current ViewPager page: is its content at the top, and is it visible?
 */
package com.nd.sdp.android.appraise.view.widget.scroll;

public interface ScrollingViewChild {
    boolean hasScrollToTop();
    boolean isScrollContentVisible();
}
