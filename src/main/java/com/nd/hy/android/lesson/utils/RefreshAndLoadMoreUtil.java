/*
 * Drives a paged RecyclerView list that takes data from two sources: a local query and a paged
 * network request, with pull-to-refresh and load-more on scroll. Subclasses supply both
 * observables and the mapping from a raw response to an item list and a total count. Both paths go
 * through observable(), which subscribes on the IO scheduler, delivers on the main thread, and
 * hands results to updateQuery(). updateQuery() replaces or appends items, switches between the
 * list and the state view, and sets the bottom load-more state. The flags isLoadSuccess,
 * isNetworking and isQuerying are shared by these steps; once any result has been applied, later
 * query results no longer change the list.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class RefreshAndLoadMoreUtil<ObservableT, ObservableE>{

    private LoadMoreIntermediary mLoadMoreIntermediary;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Page size passed as the limit to every network request.
     */
    private int mLimit;
    // 网络请求返回总个数
    private int mTotal;

    /**
     * isLoadSuccess turns true after the first delivered result; isNetworking and isQuerying mark
     * a pending network request or local query, and the error handler uses all three to decide
     * whether to show the failure view.
     */
    private boolean isLoadSuccess;
    private boolean isNetworking;
    private boolean isQuerying;
    /**
     * Holds only the most recent load-more subscription (start != 0), so that a refresh can cancel
     * it.
     */
    private Subscription mLoadMoreSubscription;

    // 普通状态View
    private StateViewManager mCommonStateView;
    private NestedScrollView mNestedScroolView;
    private String mEmptyTip1;
    private String mEmptyTip2;

    /**
     * The header/footer adapter is created before RecyclerViewLoadMoreUtil because that helper
     * takes it. The layout manager and adapter are then attached, and load-more scrolling is
     * routed to requestLoadMore(). pageCount becomes mLimit.
     */
    public RefreshAndLoadMoreUtil(Context context, RecyclerView recyclerView, 
                                  RecyclerView.LayoutManager layoutManager, LoadMoreIntermediary loadMoreIntermediary, int pageCount) {
        mContext = context;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
        mLoadMoreIntermediary = loadMoreIntermediary;
        mLimit = pageCount;

        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, loadMoreIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(mContext, mRecyclerView, mRecyclerViewHeaderFooterAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewHeaderFooterAdapter);

        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
    }

    /**
     * 网络请求返回总个数
     */
    public abstract int getTotal(ObservableT t);

    /**
     * 获取页面Item数据集
     */
    public abstract List getItems(ObservableE t);

    /**
     * 将网络返回的实体类转化为数据结合
     */
    public abstract ObservableE mapObservableT(ObservableT t);

    /**
     * 请求数据Observable
     */
    public abstract Observable<ObservableT> getRequestObservable(int start, int limit);

    /**
     * 查询数据库Observable
     */
    public abstract Observable<ObservableT> getQueyObservable();

    /**
     * 添加HeaderView
     */
    public void addHeader(View header) {
        if(mRecyclerViewHeaderFooterAdapter != null) {
            mRecyclerViewHeaderFooterAdapter.addHeader(header);
        }
    }

    /**
     * 添加FooterView
     */
    public void addFooter(View footer) {
        if(mRecyclerViewHeaderFooterAdapter != null) {
            mRecyclerViewHeaderFooterAdapter.addFooter(footer);
        }
    }

    /**
     * 设置刷新View
     */
    public void setRefreshView(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The full loading state is shown only when nothing has loaded yet; otherwise
                    // the swipe indicator alone shows progress.
                    if(!isLoadSuccess){
                        showLoading();
                    }
                    requestRefresh();
                }
            });
        }
    }

    /**
     * 设置普通状态View
     */
    public void setCommonStateView(StateViewManager stateView, NestedScrollView scroolView) {
        mCommonStateView = stateView;
        mNestedScroolView = scroolView;
    }

    /**
     * 查询数据库
     */
    public void query() {
        // Set before subscribing so the error handler can tell whether a local query is still
        // pending.
        isQuerying = true;
        observable(getQueyObservable(), false, 0);
    }

    /**
     * 刷新
     */
    public void requestRefresh() {
        // A refresh always starts at offset 0, so its result replaces the list instead of
        // appending to it.
        requestData(0);
    }

    /**
     * 是否成功加载过数据
     */
    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    /**
     * 通知数据更新
     */
    public void notifyDataChanged() {
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    private void requestLoadMore() {
        // The next page starts at the current item count; for example, 20 loaded items with a
        // limit of 20 request start 20.
        requestData(mLoadMoreIntermediary.getItemCount());
    }

    private void requestData(final int start) {
        // Cancels a pending load-more so that an older page cannot be appended after the refreshed
        // list arrives; the refresh's own subscription is not stored.
        if (start == 0 && mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
        }
        isNetworking = true;
        observable(getRequestObservable(start, mLimit), true, start);
    }

    private void observable(Observable<ObservableT> tObservable, final boolean isNetwork, final int start) {
        Subscription subscription = tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ObservableT, ObservableE>() {
                    @Override
                    public ObservableE call(ObservableT t) {
                        // The total always comes from network responses, but from a query result
                        // only until the first result has been applied.
                        if (isNetwork || !isLoadSuccess) {
                            mTotal = getTotal(t);
                        }
                        return mapObservableT(t);
                    }
                })
                .subscribe(new Action1<ObservableE>() {
                    @Override
                    public void call(ObservableE data) {
                        // Clears the pending flag for this source before the list is updated.
                        overObservable(isNetwork);
                        if(isNetwork) {
                            // A nonzero start means load-more, so items are appended; start 0
                            // replaces them.
                            if (start != 0) {
                                updateQuery(data, isNetwork, true);
                            } else {
                                updateQuery(data, isNetwork, false);
                            }
                            setRefreshing(false);
                        } else {
                            updateQuery(data, isNetwork, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        overObservable(isNetwork);
                        // The flag for the failing source was just cleared, so the failure view
                        // appears only if nothing ever loaded and the other source is not still
                        // pending. For example, if the query fails while the network request is in
                        // flight, nothing is shown; if the network request then fails too, the
                        // failure view appears.
                        if(!isLoadSuccess && !isNetworking && !isQuerying) {
                            showLoadFail();
                        }
                        if(isNetwork) {
                            // 正在加载更多时失败，底部切换为加载失败状态
                            if (mRvLoadMoreUtil.getLoadState() == 0) {
                                mRvLoadMoreUtil.setBottomState(1);
                            }
                            setRefreshing(false);
                        }
                    }
                });
        // Only load-more subscriptions are retained; query and refresh subscriptions are not kept.
        if (isNetwork && start != 0) {
            mLoadMoreSubscription = subscription;
        }
    }

    /**
     * A null result, or one whose item list is null, changes no items but still marks the data as
     * loaded.
     */
    private void updateQuery(ObservableE t, boolean isNetwork, boolean isAppend) {
        if (t != null) {
            List data = getItems(t);
            if(data != null){
                // Once something has loaded, later local query results are dropped so they cannot
                // overwrite newer data.
                if(!isNetwork && isLoadSuccess) {
                    return;
                }
                if(isAppend) {
                    mLoadMoreIntermediary.addItems(data);
                }else if(isNetwork || !isLoadSuccess){
                    mLoadMoreIntermediary.setItems(data);
                    // The empty or content view is chosen only when the list is replaced, so an
                    // empty appended page does not switch to the empty view.
                    if (mLoadMoreIntermediary.getItemCount() == 0) {
                        showEmpty();
                    } else {
                        showContent();
                    }
                }
                mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
                // 已全部加载时底部显示加载完成，否则恢复初始状态
                if (mLoadMoreIntermediary.getItemCount() >= mTotal) {
                    mRvLoadMoreUtil.setBottomState(2);
                } else {
                    mRvLoadMoreUtil.setBottomState(3);
                }
            }
        }
        // Also reached for null or listless results, so such a response still counts as a
        // successful load.
        if (!isLoadSuccess) {
            isLoadSuccess = true;
        }
    }

    /**
     * Clears only the flag of the source that finished, leaving the other source's pending state
     * intact.
     */
    private void overObservable(boolean isNetwork) {
        if(isNetwork) {
            isNetworking = false;
        } else {
            isQuerying = false;
        }
    }

    private void setRefreshing(boolean isRefreshing) {
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    public void setEmptyTip1(String text) {
        mEmptyTip1 = text;
    }

    public void setEmptyTip2(String text) {
        mEmptyTip2 = text;
    }

    /**
     * showLoading, showEmpty and showLoadFail all hide the RecyclerView and show the
     * NestedScrollView that holds the state view; showContent does the reverse.
     */
    private void showLoading() {
        if(mCommonStateView != null) {
            mCommonStateView.showLoading();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mNestedScroolView != null) {
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if(mCommonStateView != null) {
            // The default empty view is used unless at least one custom tip is set; in that case
            // both tips are shown with the lesson empty icon.
            if (TextUtils.isEmpty(mEmptyTip1) && TextUtils.isEmpty(mEmptyTip2)) {
                mCommonStateView.showEmpty();
            } else {
                Drawable emptyDrawable = AppContextUtil.getContext().getResources().getDrawable(R.drawable.e_lesson_icon_empty);
                mCommonStateView.showEmpty(emptyDrawable, mEmptyTip1, mEmptyTip2);
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mNestedScroolView != null) {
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
        if (mNestedScroolView != null) {
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        if(mCommonStateView != null) {
            mCommonStateView.showContent();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mNestedScroolView != null) {
            mNestedScroolView.setVisibility(View.GONE);
        }
    }
}
