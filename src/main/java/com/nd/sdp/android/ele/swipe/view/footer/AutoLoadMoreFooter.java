/*
 * A FrameLayout footer that shows one of three state views (loading, finished, failed) to match
 * the load-state callbacks it receives. The views are built in onFinishInflate, so the footer must
 * be inflated from XML before any callback arrives, since the callbacks use those fields directly.
 */
package com.nd.sdp.android.ele.swipe.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.android.ele.swipe.R;
import com.nd.sdp.android.ele.swipe.event.OnLoadStateChangeListener;

public class AutoLoadMoreFooter extends FrameLayout implements OnLoadStateChangeListener {
    private View loadingView;
    private View loadFinishView;
    private View loadFailView;

    public AutoLoadMoreFooter(Context context) {
        super(context);
    }

    public AutoLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildView();
    }

    private void initChildView() {
        // Each state view is inflated with attachToRoot false and then attached by the addView
        // calls below. Only the loading view starts visible, so a freshly inflated footer shows
        // the loading state.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.esv_footer_state_loading, this, false);
        loadingView.setVisibility(VISIBLE);
        loadFinishView = LayoutInflater.from(getContext()).inflate(R.layout.esv_footer_state_load_finish, this, false);
        loadFinishView.setVisibility(GONE);
        loadFailView = LayoutInflater.from(getContext()).inflate(R.layout.esv_footer_state_load_fail, this, false);
        loadFailView.setVisibility(GONE);
        // All three children stay in the layout for the footer's lifetime. Switching state only
        // toggles visibility, so no view is re-inflated or removed.
        addView(loadingView);
        addView(loadFinishView);
        addView(loadFailView);
    }

    @Override
    public void onLoading() {
        // Each callback sets all three visibilities, not just the one that changes. This leaves
        // exactly one view visible whatever the previous state was.
        loadingView.setVisibility(VISIBLE);
        loadFinishView.setVisibility(GONE);
        loadFailView.setVisibility(GONE);
    }

    @Override
    public void onLoadFinish() {
        loadingView.setVisibility(GONE);
        loadFinishView.setVisibility(VISIBLE);
        loadFailView.setVisibility(GONE);
    }

    @Override
    public void onLoadFail() {
        loadingView.setVisibility(GONE);
        loadFinishView.setVisibility(GONE);
        loadFailView.setVisibility(VISIBLE);
    }
}
