/*
 * Adds pull-up loading to SwipeRefreshLayout. After each layout, the first AbsListView or
 * RecyclerView child is bound once as the target and given a scroll listener. When the target
 * cannot scroll further down, OnLoadMoreListener.onLoadingMore is called: a ListView checks once
 * scrolling goes idle, a RecyclerView on any change of scroll state. The mIsLoadingMore flag
 * blocks repeat calls until the caller clears it with setLoadingMore(false). canChildScrollUp
 * decides when a pull down may start a refresh, using an optional ScrollView or the bound target.
 */
package com.nd.ele.android.barrier.main.vp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout的加强版，增加上拉加载更多功能
 */
public class SwipeRefreshLayoutPlus extends SwipeRefreshLayout {

    private static final int MAX_Y_MOVE_DISTANCE = 100;//上下滑动最大误差范围

    /**
     * 滑到底部继续加载的延时
     */
    public static final int LOADING_MORE_DELAY = 400;

    private static final String TAG = SwipeRefreshLayoutPlus.class.getSimpleName();
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    /**
     * The list found by getTarget; null until a layout pass finds a matching child, and not
     * changed after that.
     */
    private View mTarget;

    //判断是否正在加载
    private boolean mIsLoadingMore = false;

    private OnLoadMoreListener mOnLoadMoreListener;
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
        // Runs on every layout pass, but getTarget only searches while no target is bound, so a
        // list added later is picked up on a following layout.
        getTarget();
    }

    private void getTarget(){
        if(mTarget == null) {
            // Children are checked in order and the loop stops at the first list, so only one
            // target gets a listener.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // setOnScrollListener replaces any scroll listener the list already had.
                if(child instanceof AbsListView){
                    mTarget = child;
                    ((AbsListView)mTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                            //已经停止滑动并且当前处于列表底部时，上拉加载更多
                            if(scrollState == SCROLL_STATE_IDLE && isBottom()){
                                loadingMore();
                            }
                        }

                        @Override
                        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                        }
                    });
                    break;
                } else if(child instanceof RecyclerView){
                    // addOnScrollListener adds this listener alongside any the RecyclerView
                    // already has.
                    mTarget = child;
                    ((RecyclerView)mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            //滑动状态变化且当前处于列表底部时，上拉加载更多
                            if(isBottom()){
                                // Any state change counts here, including the start of a drag, so
                                // a drag that begins at the bottom already asks for more;
                                // mIsLoadingMore keeps this to one call per load.
                                loadingMore();
                            }
                        }
                    });
                    break;
                }

            }
        }
    }

    /**
     * Direction 1 asks whether the target can still scroll down, so this is true once the end of
     * the content is in view; a list shorter than the view also counts as at the bottom.
     */
    private boolean isBottom() {
        //返回true表示可以滚动，返回false表示滚动到边界了
        return !ViewCompat.canScrollVertically(mTarget, 1);
    }

    /**
     * 加载更多
     */
    private void loadingMore(){
        // Without a listener nothing happens and the flag stays false; the flag is set before the
        // callback, so a call that re-enters during it is ignored.
        if (mOnLoadMoreListener != null && !mIsLoadingMore) {
            setLoadingMore(true);
            mOnLoadMoreListener.onLoadingMore();

        }
    }

    /**
     * Callers must pass false when a load finishes, or no further load-more calls are made.
     */
    public void setLoadingMore(boolean value) {
        mIsLoadingMore = value;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setScrollview(ScrollView scrollview) {
        // Once set, canChildScrollUp checks this view instead of the list target.
        this.scrollview = scrollview;
    }

    /**
     * The ScrollView given by setScrollview blocks the refresh pull while it can scroll up. Without
     * one, the bound list (mTarget) is checked instead; if neither is set this is false.
     */
    @Override
    public boolean canChildScrollUp() {
        if (scrollview != null) {
            return ViewCompat.canScrollVertically(scrollview, -1);
        }
        return mTarget != null && ViewCompat.canScrollVertically(mTarget, -1);
    }

    public interface OnLoadMoreListener {

        /**
         * Called when the user scrolled to the end of the list
         */
        void onLoadingMore();
    }
}
