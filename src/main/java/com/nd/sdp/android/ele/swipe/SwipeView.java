/*
 * Wraps a target view in a SwipeLayout for pull-to-refresh and load-more, configured through a
 * Builder obtained from with or in. build either puts the SwipeLayout where the target sat in its
 * parent, or, for auto load-more, nests SwipeLayout, a CompatNestedScrollView and an
 * AutoLoadLayout that holds the target above the footer. In auto mode a scroll listener watches
 * the footer. When the footer reaches the screen and the state is DEFAULT, onFooterVisible calls
 * the load-more listener and moves to LOADING. The caller then moves the state on with
 * setLoadingMore, onLoadFinish, onLoadFail or onLoadReset, and a footer click retries only in
 * LOAD_FAIL.
 */
package com.nd.sdp.android.ele.swipe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ele.swipe.event.OnLoadMoreListener;
import com.nd.sdp.android.ele.swipe.event.OnLoadRetryListener;
import com.nd.sdp.android.ele.swipe.event.OnLoadStateChangeListener;
import com.nd.sdp.android.ele.swipe.event.OnRefreshListener;
import com.nd.sdp.android.ele.swipe.util.ViewUtil;
import com.nd.sdp.android.ele.swipe.view.AutoLoadLayout;
import com.nd.sdp.android.ele.swipe.view.CompatNestedScrollView;
import com.nd.sdp.android.ele.swipe.view.SwipeLayout;

public class SwipeView {

    private OnLoadStateChangeListener mOnLoadStateChangeListener;
    private SwipeLayout mSwipeToLoadLayout;
    /**
     * Drives auto load-more only: onFooterVisible starts a load just from DEFAULT, and a footer
     * click retries just from LOAD_FAIL.
     */
    private LoadState mLoadState = LoadState.DEFAULT;

    public static class Builder {
        private SwipeLayout mSwipeLayout;
        private View mTargetView;
        private View mRefreshView;
        private View mLoadMoreView;
        private boolean mRefreshEnable = true;
        private boolean mLoadMoreEnable = true;
        private boolean mIsAutoLoadMore = false;
        /**
         * True when the SwipeLayout already sits in the layout, so the non-auto build path skips
         * moving the target.
         */
        private boolean mIsContainTargetView = false;
        private OnRefreshListener mOnRefreshListener;
        private OnLoadMoreListener mOnLoadMoreListener;
        private OnLoadRetryListener mLoadRetryListener;
        /**
         * Applied to both the header and the footer swipe style in initCommon.
         */
        private int mStyle = 1;

        /**
         * just wrapped targetView with SwipeLayout
         */
        Builder(View targetView) {
            mTargetView = targetView;
            // The new SwipeLayout is not attached yet; build puts it in the target's place through
            // attachContainer.
            mSwipeLayout = new SwipeLayout(targetView.getContext());
        }

        /**
         * if SwipeLayout already exist in your xml layout
         */
        Builder(SwipeLayout swipeLayout) {
            mSwipeLayout = swipeLayout;
            // The target must carry the id esv_swipe_target inside the given layout, since it is
            // found by that id.
            mTargetView = swipeLayout.findViewById(R.id.esv_swipe_target);
            mIsContainTargetView = true;
        }

        /**
         * if you layout like this
         * SwipeLayout
         *     |
         *   ParentView
         *     |
         * TargetView
         */
        Builder(SwipeLayout swipeLayout,View targetView) {
            mTargetView = targetView;
            mSwipeLayout = swipeLayout;
            mIsContainTargetView = true;
        }

        public Builder onRefresh(OnRefreshListener onRefreshListener) {
            mOnRefreshListener = onRefreshListener;
            return this;
        }

        public Builder onLoadMore(OnLoadMoreListener onLoadMoreListener) {
            mOnLoadMoreListener = onLoadMoreListener;
            return this;
        }

        public Builder onLoadRetry(OnLoadRetryListener loadRetryListener) {
            mLoadRetryListener = loadRetryListener;
            return this;
        }

        public Builder refreshView(View refreshView) {
            mRefreshView = refreshView;
            return this;
        }

        public Builder refreshView(int refreshViewId) {
            // The target's parent is passed only so the root's layout attributes resolve; with
            // attachToRoot false nothing is added to it.
            mRefreshView = LayoutInflater.from(mTargetView.getContext()).inflate(refreshViewId, (ViewGroup) mTargetView.getParent(), false);
            return this;
        }

        public Builder loadMoreView(View loadMoreView) {
            mLoadMoreView = loadMoreView;
            return this;
        }

        public Builder loadMoreView(int loadMoreViewId) {
            mLoadMoreView = LayoutInflater.from(mTargetView.getContext()).inflate(loadMoreViewId, (ViewGroup) mTargetView.getParent(), false);
            return this;
        }

        public Builder refreshEnable(boolean refreshEnable) {
            mRefreshEnable = refreshEnable;
            return this;
        }

        public Builder loadMoreEnable(boolean loadMoreEnable) {
            mLoadMoreEnable = loadMoreEnable;
            return this;
        }

        public Builder autoLoadMore(boolean autoLoad) {
            mIsAutoLoadMore = autoLoad;
            return this;
        }

        public Builder style(@SwipeLayout.STYLE int style) {
            mStyle = style;
            return this;
        }

        /**
         * Default header and footer views are inflated here, so refreshView or loadMoreView must
         * be called before build to take effect.
         */
        public SwipeView build() {
            if (mRefreshView == null) {
                mRefreshView = LayoutInflater.from(mTargetView.getContext()).inflate(R.layout.esv_google_hook_header, (ViewGroup) mTargetView.getParent(), false);
            }

            if (mLoadMoreView == null) {
                mLoadMoreView = LayoutInflater.from(mTargetView.getContext()).inflate(R.layout.esv_google_hook_footer, (ViewGroup) mTargetView.getParent(), false);
            }

            // Auto mode moves the target into SwipeLayout, then CompatNestedScrollView, then
            // AutoLoadLayout, and load-more is started by the footer scrolling into view rather
            // than by SwipeLayout's own swipe-up.
            if (mIsAutoLoadMore) {
                CompatNestedScrollView compatNestedScrollView = new CompatNestedScrollView(mTargetView.getContext());
                final AutoLoadLayout autoLoadLayout = new AutoLoadLayout(mTargetView.getContext());

                //attach container
                attachContainer(mTargetView, false, mSwipeLayout, compatNestedScrollView, autoLoadLayout);
                // attachContainer was told not to add the target (false), because
                // AutoLoadLayout.addView places it together with the footer.
                autoLoadLayout.addView(mTargetView, mLoadMoreView);
                // INVISIBLE rather than GONE, so the footer still takes space and has a screen
                // position the scroll listener can test.
                autoLoadLayout.getFooterView().setVisibility(View.INVISIBLE);

                // Scrolling is left to the enclosing NestedScrollView, whose scroll changes drive
                // the footer check.
                if (mTargetView instanceof RecyclerView) {
                    ((RecyclerView) mTargetView).setNestedScrollingEnabled(false);
                }

                mSwipeLayout.setTargetView(compatNestedScrollView);
                // SwipeLayout's own load-more swipe is turned off here whatever loadMoreEnable
                // says, since the AutoLoadLayout footer takes over.
                mSwipeLayout.setLoadMoreEnabled(false);

                initCommon(mSwipeLayout);

                return new SwipeView(mSwipeLayout, compatNestedScrollView, autoLoadLayout, mLoadRetryListener);
            } else {
                // With an existing SwipeLayout the target is taken as already inside it; otherwise
                // the SwipeLayout takes the target's slot and the target is added into it.
                if (!mIsContainTargetView) {
                    attachContainer(mTargetView, true, mSwipeLayout);
                }

                mSwipeLayout.setTargetView(mTargetView);
                mSwipeLayout.setLoadMoreFooterView(mLoadMoreView);
                mSwipeLayout.setLoadMoreEnabled(mLoadMoreEnable);

                initCommon(mSwipeLayout);
                return new SwipeView(mSwipeLayout);
            }
        }

        /**
         * Settings shared by both build paths; the load-more listener is set even in auto mode
         * because onFooterVisible reads it back from the SwipeLayout.
         */
        private void initCommon(SwipeLayout swipeLayout) {
            swipeLayout.setRefreshHeaderView(mRefreshView);
            swipeLayout.setRefreshListener(mOnRefreshListener);
            swipeLayout.setLoadMoreListener(mOnLoadMoreListener);
            swipeLayout.setHeaderSwipeStyle(mStyle);
            swipeLayout.setFooterSwipeStyle(mStyle);
            swipeLayout.setRefreshEnabled(mRefreshEnable);
        }
    }

    private SwipeView(SwipeLayout swipeLayout) {
        mSwipeToLoadLayout = swipeLayout;
    }

    /**
     * Auto-mode instance: the footer also serves as the state listener when it implements
     * OnLoadStateChangeListener, the scroll listener starts loads, and footer clicks retry.
     */
    private SwipeView(SwipeLayout swipeLayout, final NestedScrollView scrollView, final AutoLoadLayout autoLoadLayout, final OnLoadRetryListener l) {
        mSwipeToLoadLayout = swipeLayout;

        if (autoLoadLayout.getFooterView() instanceof OnLoadStateChangeListener) {
            mOnLoadStateChangeListener = (OnLoadStateChangeListener) autoLoadLayout.getFooterView();
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll change, and the context is cast to Activity, so the views
                // need an Activity context. Repeated calls while LOADING do nothing because
                // onFooterVisible only acts in DEFAULT.
                if (ViewUtil.isInScreen((Activity) v.getContext(), autoLoadLayout.getFooterView())) {
                    onFooterVisible();
                    autoLoadLayout.getFooterView().setVisibility(View.VISIBLE);
                }
            }
        });

        autoLoadLayout.getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in any other state are ignored. The state stays LOAD_FAIL after a retry
                // until the caller changes it.
                if (mLoadState == LoadState.LOAD_FAIL && l != null) {
                    l.onLoadRetry();
                }
            }
        });
    }

    public static Builder with(@NonNull View targetView) {
        // The SwipeLayout will be inserted into this parent in the target's place, so a view with
        // no parent is rejected early.
        if (targetView.getParent() == null) {
            throw new IllegalArgumentException("view must have a parent");
        }

        return new Builder(targetView);
    }

    public static Builder in(@NonNull SwipeLayout swipeLayout) {
        return new Builder(swipeLayout);
    }

    public static Builder in(@NonNull SwipeLayout swipeLayout, @NonNull View targetView) {
        return new Builder(swipeLayout, targetView);
    }

    /**
     * Makes the first setRefreshing call also relayout the target view.
     */
    private boolean isFirstRefresh = true;

    public void startFirstRefresh() {
        // Defers setRefreshing(true) to just before the next draw, after layout has run; the
        // listener removes itself so it fires once. It calls the SwipeLayout directly, so
        // isFirstRefresh is not cleared.
        mSwipeToLoadLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mSwipeToLoadLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mSwipeToLoadLayout.setRefreshing(true);
                return true;
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeToLoadLayout.setRefreshing(refreshing);
        mSwipeToLoadLayout.requestLayout();

        if (isFirstRefresh) {
            mSwipeToLoadLayout.getTargetView().requestLayout();
            isFirstRefresh = false;
        }
    }

    /**
     * Passing false resets the state to DEFAULT. Call it before onLoadFinish or onLoadFail, or
     * their state is overwritten and auto-loading resumes. Passing true records LOADING.
     */
    public void setLoadingMore(boolean loadingMore) {
        mSwipeToLoadLayout.setLoadingMore(loadingMore);
        if (loadingMore) {
            if (mOnLoadStateChangeListener != null) {
                // Unlike onFooterVisible, this path notifies the footer but does not call the
                // load-more listener.
                mOnLoadStateChangeListener.onLoading();
            }
            mLoadState = LoadState.LOADING;
        } else {
            mLoadState = LoadState.DEFAULT;
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        mSwipeToLoadLayout.setRefreshEnabled(refreshEnabled);
    }

    public void setLoadMoreEnable(boolean loadMore) {
        mSwipeToLoadLayout.setLoadMoreEnabled(loadMore);
    }

    /**
     * Sets LOAD_FINISH, which stops further auto-loading until setLoadingMore(false) or
     * onLoadReset returns the state to DEFAULT.
     */
    public void onLoadFinish() {
        if (mOnLoadStateChangeListener != null) {
            mOnLoadStateChangeListener.onLoadFinish();
        }
        mLoadState = LoadState.LOAD_FINISH;
    }

    /**
     * LOAD_FAIL also blocks auto-loading and is the only state in which a footer click calls the
     * retry listener.
     */
    public void onLoadFail() {
        if (mOnLoadStateChangeListener != null) {
            mOnLoadStateChangeListener.onLoadFail();
        }
        mLoadState = LoadState.LOAD_FAIL;
    }

    /**
     * Returns to DEFAULT without notifying the footer listener, so the next scroll that finds the
     * footer on screen starts a load.
     */
    public void onLoadReset() {
        mLoadState = LoadState.DEFAULT;
    }

    private void onFooterVisible() {
        switch (mLoadState) {
            case DEFAULT:
                // The state becomes LOADING right after, so later scroll events do not start a
                // second load until the caller resets it.
                mSwipeToLoadLayout.getLoadMoreListener().onLoadMore();
                if (mOnLoadStateChangeListener != null) {
                    mOnLoadStateChangeListener.onLoading();
                }
                mLoadState = LoadState.LOADING;
                break;
            default:
                //do nothing;
                break;
        }
    }

    /**
     * Chains the containers so containers[0] takes the target's index in its old parent and each
     * later container becomes a child of the one before, the last one receiving the target when
     * the flag is true. Example with (target, false, swipe, scroll, auto): swipe replaces the
     * target in its parent with the target's old layout params, scroll goes into swipe, auto goes
     * into scroll, and the target is left detached.
     */
    private static void attachContainer(View target, boolean viewExceptTheLastContainer, ViewGroup... containers) {
        if (target.getParent() == null) {
            throw new IllegalArgumentException("target view must be have a parent");
        }

        if (containers.length == 0) {
            throw new IllegalArgumentException("at least have one container");
        }

        ViewGroup parentView = (ViewGroup) target.getParent();
        int index = parentView.indexOfChild(target);
        // If the first container already is the parent, the target is only detached and nothing is
        // inserted.
        if (!parentView.equals(containers[0])) {
            swapLayoutParams(containers[0], target);
            parentView.removeView(target);
            parentView.addView(containers[0], index);
        } else {
            parentView.removeView(target);
        }

        for (int i = 1; i < containers.length; i++) {
            // When the swap ran, the target's params here are the first container's old params
            // carrying the target's width and height.
            containers[i].setLayoutParams(target.getLayoutParams());
            containers[i - 1].addView(containers[i]);
        }

        if (viewExceptTheLastContainer) {
            containers[containers.length - 1].addView(target);
        }

    }

    /**
     * Exchanges the two views' layout params. The container gets the child's params object as it
     * is. The child gets the container's old params, or a new MarginLayoutParams when it had none,
     * with the child's width and height copied in, so the child keeps its size in its new parent.
     */
    private static void swapLayoutParams(ViewGroup targetParent, View child) {
        ViewGroup.LayoutParams targetParentLayoutParams = targetParent.getLayoutParams();
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();

        if (targetParentLayoutParams == null) {
            targetParentLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        targetParentLayoutParams.width = childLayoutParams.width;
        targetParentLayoutParams.height = childLayoutParams.height;

        targetParent.setLayoutParams(childLayoutParams);
        child.setLayoutParams(targetParentLayoutParams);
    }
}
