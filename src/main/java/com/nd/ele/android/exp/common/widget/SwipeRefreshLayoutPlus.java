/*
 * Adds load-more to a pull-to-refresh layout. After a layout pass it searches once for the first
 * list or RecyclerView child (or uses one given through setTarget) and attaches a scroll listener
 * to it. When scrolling stops, no refresh is running and the target cannot scroll further down, it
 * marks loading as started and notifies the OnLoadMoreListener. The caller must clear that flag
 * with setLoadingMore(false) before another load can fire. An optional ScrollView can decide
 * instead whether the pull-down gesture may start.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 滑动刷新布局
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    /**
     * The scrolling child that is checked for the bottom; once it is set, the child search is
     * skipped.
     */
    private View mTarget;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Blocks repeat notifications; it is set by loadingMore and cleared only by the caller.
     */
    private boolean mIsLoadingMore;
    private ScrollView scrollview;

    public SwipeRefreshLayoutPlus(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are attached by layout time, and the early return in getTarget limits this to
        // one successful search.
        getTarget();
    }

    private void getTarget() {
        if (mTarget != null) {
            return;
        }
        final int childcount = getChildCount();
        View child;
        // Only the first matching child is used; any later ones are ignored.
        for(int i = 0; i<childcount; i++){
            child = getChildAt(i);
            if (child instanceof AbsListView) {
                mTarget = child;
                ((AbsListView) mTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isRefreshing() && isBottom()) {
                            loadingMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
                break;
            } else if (child instanceof RecyclerView) {
                mTarget = child;
                ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing() && isBottom()) {
                            loadingMore();
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Sets the watched view directly, which also stops getTarget from searching, and adds the same
     * bottom-check listener used for a RecyclerView found among the children.
     */
    public void setTarget(RecyclerView target){
        mTarget = target;

        ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isRefreshing() && isBottom()) {
                    loadingMore();
                }
            }
        });
    }

    private boolean isBottom() {
        // Direction 1 asks about scrolling down, so content that fits on screen also counts as
        // being at the bottom.
        if (!ViewCompat.canScrollVertically(mTarget, 1)) {
            // 滑动到底部
            return true;
        } else {
            return false;
        }
    }

    private void loadingMore() {
        // The flag is set before notifying, so idle events that arrive during the load do not call
        // the listener again.
        if (mOnLoadMoreListener != null && !mIsLoadingMore) {
            setLoadingMore(true);
            mOnLoadMoreListener.onLoadingMore();
        }
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.mIsLoadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadingMore();
    }

    /**
     * When set, canChildScrollUp checks this view instead of the content child.
     */
    public void setScrollview(ScrollView scrollview) {
        this.scrollview = scrollview;
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 means scrolling up; a true result keeps the refresh gesture from starting
        // while the view is not at its top.
        if (scrollview != null) {
            return ViewCompat.canScrollVertically(scrollview, -1);
        } else {
            // Without a scroll view the default check on the content child decides.
            return super.canChildScrollUp();
        }
    }
}
