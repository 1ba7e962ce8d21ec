/*
 * Drives a paged list. It wraps a LoadMoreIntermediary in a RecyclerViewHeaderFooterAdapter,
 * installs it on the RecyclerView with a RecyclerViewLoadMoreUtil footer, and loads data through
 * observables that subclasses supply. query() subscribes to an unpaged observable whose results
 * are handled as non-network, while refresh and load-more request pages by offset and limit. Every
 * result is converted by mapObservableT, its items are pulled out by getItems, and they replace or
 * extend the intermediary's items. Shared flags record whether any load has succeeded and whether
 * a query or request is running; they decide which results are kept and when the empty, failure or
 * content views appear.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 刷新加载更多封装类
 */
public abstract class RefreshAndLoadMoreUtil<ObservableT, ObservableE> {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private StateViewManager mCommonStateView;
    private NestedScrollView mNestedScroolView;
    private LoadMoreIntermediary mLoadMoreIntermediary;

    /**
     * Set by the first result that has a non-null item list. After that, non-network results are
     * dropped and only network results update mTotal.
     */
    private boolean isLoadSuccess;
    /**
     * isNetworking and isQuerying are cleared by overObservable when the matching observable emits
     * or fails, and the error handler reads both.
     */
    private boolean isNetworking;
    private boolean isQuerying;
    /**
     * Total item count reported by getTotal. It is compared with the intermediary's item count to
     * decide whether more pages exist.
     */
    private int mTotal;
    private int mLimit;

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    public RefreshAndLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, LoadMoreIntermediary loadMoreIntermediary, int limit) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = layoutManager;
        this.mLoadMoreIntermediary = loadMoreIntermediary;
        this.mLimit = limit;
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mLoadMoreIntermediary);
        // Created after the adapter because its constructor adds the footer to that adapter.
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(context, mRecyclerView, mRecyclerViewHeaderFooterAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);

        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
    }

    public void setRefreshView(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Before the first successful load the full-screen loading state is shown;
                    // later refreshes rely only on the swipe indicator.
                    if (!isLoadSuccess) {
                        showLoading();
                    }
                    requestRefresh();
                }
            });
        }
    }

    public void setCommonStateView(StateViewManager commonStateView, NestedScrollView nestedScroolView) {
        mCommonStateView = commonStateView;
        mNestedScroolView = nestedScroolView;
    }


    /**
     * The result is handled with isNetwork false and offset 0, so it never appends and is ignored
     * once any load has succeeded.
     */
    public void query() {
        isQuerying = true;
        observable(getQueyObservable(), false,0);
    }

    public void requestRefresh() {
        requestData(0);
    }

    /**
     * The next page starts at the number of items already held; for example, 40 loaded items give
     * offset 40.
     */
    private void requestLoadMore() {
        int offset = mLoadMoreIntermediary.getItemCount();
        requestData(offset);
    }

    private void requestData(final int offset) {
        isNetworking = true;
        final Observable<ObservableT> observable = getRequestObservable(offset, mLimit);
        observable(observable, true,offset);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so map and both callbacks
     * run on the main thread and may touch views and shared fields.
     */
    private void observable(Observable<ObservableT> observable, final boolean isNetwork,final int offset) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ObservableT, ObservableE>() {
                    @Override
                    public ObservableE call(ObservableT observableT) {
                        // mTotal comes from network results, or from a query result while nothing
                        // has loaded yet.
                        if (isNetwork || !isLoadSuccess) {
                            mTotal = getTotal(observableT);
                        }
                        return mapObservableT(observableT);
                    }
                }).subscribe(new Action1<ObservableE>() {
            @Override
            public void call(ObservableE observableE) {

                overObservable(isNetwork);
                if (isNetwork) {
                    // A network result with a non-zero offset is a load-more page and is appended;
                    // offset 0 is a refresh and replaces the items.
                    if(offset != 0){
                        updateQuery(observableE, isNetwork,true);
                    }else{
                        updateQuery(observableE, isNetwork,false);
                    }

                    setRefreshing(false);
                } else {
                    updateQuery(observableE, isNetwork,false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                overObservable(isNetwork);
                // The failure screen appears only when nothing has loaded and no other query or
                // request is still running. overObservable has just cleared this observable's own
                // flag, so only the other flag can block it.
                if(!isLoadSuccess && !isNetworking && !isQuerying){
                    showLoadFail();
                }

                if (isNetwork) {
                    // Only a load-more in progress moves the footer to the failed state, which
                    // makes it tappable for a retry.
                    if (mRvLoadMoreUtil.getLoadState() == RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOADING) {
                        mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_FAIL);
                    }
                    setRefreshing(false);
                }
            }
        });
    }

    private void updateQuery(ObservableE observableE, boolean isNetwork, boolean loadMore){
        if (observableE != null) {
            List items = getItems(observableE);
            if (items != null) {
                // A non-network result that arrives after any successful load is discarded, so it
                // cannot overwrite loaded data.
                if (!isNetwork && isLoadSuccess) {
                    return;
                }
                if (loadMore){
                    mLoadMoreIntermediary.addItems(items);
                }
                else{
                    if (isNetwork || !isLoadSuccess) {
                        mLoadMoreIntermediary.setItems(items);
                        // The empty and content views are switched only when items are replaced,
                        // not when a page is appended.
                        if(mLoadMoreIntermediary.getItemCount() == 0){
                            showEmpty();
                        }else{
                            showContent();
                        }
                    }
                }
                if(!isLoadSuccess){
                    isLoadSuccess = true;
                }
                mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

                // More pages are assumed only if fewer items are held than the total and the last
                // page was full. With limit 20 and total 45, pages of 20 and 20 leave the footer
                // idle (40 < 45); the final page of 5 brings the count to 45 and sets
                // no-more-data.
                if (mLoadMoreIntermediary.getItemCount() < mTotal && items.size() >= mLimit) {
                    mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_IDLE);
                } else {
                    mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_NO_MORE_DATE);
                }
            }
        }
    }


    /**
     * Clears the flag that belongs to the observable that just finished.
     */
    private void overObservable(boolean isNetwork) {
        if (isNetwork) {
            isNetworking = false;
        } else {
            isQuerying = false;
        }
    }

    private void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The state views are shown inside the NestedScrollView while the RecyclerView is hidden;
     * showContent reverses this.
     */
    private void showLoading() {
        if (mCommonStateView != null) {
            mCommonStateView.showLoading();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if(mNestedScroolView != null){
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if (mCommonStateView != null) {
            mCommonStateView.showEmpty();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if(mNestedScroolView != null){
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadFail() {
        if (mCommonStateView != null) {
            ErrorHandlerUtil.handlerErrorView(null, mCommonStateView);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if(mNestedScroolView != null){
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        if (mCommonStateView != null) {
            mCommonStateView.showContent();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if(mNestedScroolView != null){
            mNestedScroolView.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hooks. The two observables produce raw results, getTotal reads the total count from
     * a raw result, mapObservableT converts it, and getItems pulls out the item list. A null list
     * makes updateQuery ignore the result.
     */
    public abstract Observable<ObservableT> getQueyObservable();

    public abstract Observable<ObservableT> getRequestObservable(int offset, int limit);

    public abstract int getTotal(ObservableT observableT);

    public abstract ObservableE mapObservableT(ObservableT observableT);

    public abstract List getItems(ObservableE observableE);
}
