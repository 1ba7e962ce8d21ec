/*
 * A pull-to-refresh layout that also reports load-more and can defer its can-scroll-up check to a
 * nested view. After each layout, getTarget binds once to the first list or RecyclerView child and
 * attaches a scroll listener that calls loadingMore when that child can no longer scroll down.
 * mIsLoadingMore is set before the callback fires and is only cleared by setLoadingMore(false), so
 * the caller must reset it after a load to allow the next one. canChildScrollUp checks the nest
 * view when one is set.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 支持加载更多和嵌套视图的 SwipeRefreshLayout
 *
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    private View mTarget;

    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mIsLoadingMore;

    private View mNestView;

    public SwipeRefreshLayoutPlus(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, but binding happens only until a target is found.
        getTarget();
    }

    private void getTarget() {
        if (mTarget != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof AbsListView) {
                mTarget = child;
                ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // A list loads more only when scrolling comes to rest at the bottom.
                        if (scrollState == SCROLL_STATE_IDLE) {
                            if (isBottom()) {
                                loadingMore();
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }

                });
                break;
            } else if (child instanceof RecyclerView) {
                mTarget = child;
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // A RecyclerView checks the bottom on every scroll state change, not only
                        // on idle.
                        if (isBottom()) {
                            loadingMore();
                        }
                    }

                });
                break;
            }
        }
    }

    private boolean isBottom() {
        // True whenever the target cannot scroll further down, which includes content too short to
        // scroll at all.
        return !ViewCompat.canScrollVertically(mTarget, 1);
    }

    private void loadingMore() {
        // The flag stops repeat callbacks while a load is still running.
        if (this.mOnLoadMoreListener != null && !mIsLoadingMore) {
            setLoadingMore(true);
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    public void setLoadingMore(boolean isLoadingMore) {
        mIsLoadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setNestView(View nestView) {
        this.mNestView = nestView;
    }

    @Override
    public boolean canChildScrollUp() {

        if (this.mNestView != null) {
            // Direction -1 asks about scrolling up; while the nest view can still scroll up, the
            // refresh gesture is not started.
            return ViewCompat.canScrollVertically(this.mNestView, -1);
        }

        // Without a nest view the default check on the content child decides.
        return super.canChildScrollUp();
    }

    public static interface OnLoadMoreListener {
        void onLoadingMore();
    }

}
