/*
 * Drives a paged list by wrapping a LoadMoreIntermediary in a RecyclerViewHeaderFooterAdapter with
 * a RecyclerViewLoadMoreUtil footer. It feeds the list from a local query and from network page
 * requests that subclasses supply as RxJava Observables. Both sources pass through observable(),
 * which runs the work on the io scheduler, maps on the main thread, records the total and hands
 * the mapped data to updateQuery. updateQuery replaces or appends items and switches the footer
 * and state views. The flags isLoadSuccess, isNetworking and isQuerying are shared by both sources
 * and decide whether a late local result is dropped and whether a failure shows the error view.
 */
package com.nd.sdp.android.coursev5.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 列表下拉刷新、上拉加载辅助类
 */
public abstract class RefreshAndLoadMoreUtil<ObservableT, ObservableE> {
    private Context mContext;

    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private LoadMoreIntermediary mLoadMoreIntermediary;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;

    /**
     * Page size, passed as the second argument of every getRequestObservable call.
     */
    private int mLimit;
    /**
     * Last total from getTotal; updateQuery compares it with the loaded item count to choose
     * between no-more-data and idle.
     */
    private int mTotal;

    // 标记是否已加载到数据
    private boolean isLoadSuccess;
    // 标记是否正在请求网络请求
    private boolean isNetworking;
    // 标记是否正在请求缓存接口
    private boolean isQuerying;

    /**
     * The swipe layout, state view manager and scroll view are optional; every use of them is
     * null-checked.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StateViewManager mCommonStateView;
    private RecyclerView mRecyclerView;
    private NestedScrollView mNestedScroolView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * When both tips are empty, the default empty view is shown; otherwise the course empty icon
     * is shown with these tips.
     */
    private String mEmptyTip1;
    private String mEmptyTip2;

    /**
     * cTor
     *
     * @param context  Context
     * @param rv       RecyclerView
     * @param lm       LayoutManager
     * @param lmi      LoadMoreIntermediary
     * @param page 每页展示多少条
     */
    public RefreshAndLoadMoreUtil(Context context, RecyclerView rv, RecyclerView.LayoutManager lm,
                                  LoadMoreIntermediary lmi, final int page) {
        mContext = context;
        mRecyclerView = rv;
        mLayoutManager = lm;
        mLoadMoreIntermediary = lmi;
        mLimit = page;

        // The adapter must exist before RecyclerViewLoadMoreUtil, which adds its footer to it
        // during construction.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mLoadMoreIntermediary);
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

    public void addHeader(View header) {
        if (mRecyclerViewHeaderFooterAdapter != null) {
            mRecyclerViewHeaderFooterAdapter.addHeader(header);
        }
    }

    public void addFooter(View footer) {
        if (mRecyclerViewHeaderFooterAdapter != null) {
            mRecyclerViewHeaderFooterAdapter.addFooter(footer);
        }
    }

    /**
     * 设置刷新ui
     *
     * @param swipe SwipeRefreshLayout
     */
    public void setRefreshView(SwipeRefreshLayout swipe) {
        // A pull only shows the loading state view if nothing has loaded yet, and then always
        // reloads from offset 0.
        mSwipeRefreshLayout = swipe;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!isLoadSuccess) {
                        showLoading();
                    }
                    requestRefresh();
                }
            });
        }
    }

    /**
     * Supplies the loading, empty and error views; showing any of them hides the RecyclerView and
     * shows the NestedScrollView.
     */
    public void setCommonStateView(StateViewManager stateViewManager, NestedScrollView nsv) {
        mCommonStateView = stateViewManager;
        mNestedScroolView = nsv;
    }

    /**
     * 获取本地数据
     */
    public void query() {
        // Marked before subscribing so that a network failure while the query is still running
        // does not show the error view.
        isQuerying = true;
        observable(getQueyObservable(), false, 0);
    }

    /**
     * 请求刷新数据
     */
    public void requestRefresh() {
        // Offset 0 makes the result replace the list instead of being appended.
        requestData(0);
    }

    /**
     * 数据加载是否成功
     *
     * @return 标志位
     */
    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    public void notifyDataChanged() {
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    private void requestLoadMore() {
        // The current item count is the next start index; for example, 20 loaded items with a
        // limit of 20 request start 20.
        requestData(mLoadMoreIntermediary.getItemCount());
    }

    private void requestData(final int offset) {
        isNetworking = true;
        observable(getRequestObservable(offset, mLimit), true, offset);
    }

    private void observable(Observable<ObservableT> observable, final boolean isNetwork, final int offset) {
        // Because observeOn comes before map, both the map step and the callbacks run on the main
        // thread, which is where all the flags and views are touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ObservableT, ObservableE>() {
                    @Override
                    public ObservableE call(ObservableT observableT) {
                        // A local query after a successful load leaves the total as it is; the
                        // footer's no-more check relies on it.
                        if (isNetwork || !isLoadSuccess) {
                            mTotal = getTotal(observableT);
                        }
                        return mapObservableT(observableT);
                    }
                })
                .subscribe(new Action1<ObservableE>() {
                    @Override
                    public void call(ObservableE data) {
                        // Clears only the flag of the source that just finished, before the result
                        // is applied.
                        overObservable(isNetwork);
                        if (isNetwork) {
                            // A non-zero offset came from load-more and is appended; offset 0 is a
                            // refresh and replaces the list.
                            if (offset != 0) {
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
                    public void call(Throwable e) {
                        e.printStackTrace();
                        overObservable(isNetwork);
                        // The error view appears only if nothing has loaded and neither source is
                        // still pending. For example, if the query fails while the network request
                        // is running, that request decides the outcome.
                        if (!isLoadSuccess && !isNetworking && !isQuerying) {
                            showLoadFail();
                        }

                        if (isNetwork) {
                            // Only a pending footer load is marked failed, which enables
                            // tap-to-retry; a failed refresh leaves the footer as it was.
                            if (mRvLoadMoreUtil.getLoadState() == RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOADING) {
                                mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_FAIL);
                            }
                            setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Null data or a null item list leaves the list untouched, but still counts as a first
     * successful load below.
     */
    private void updateQuery(ObservableE data, boolean isNetwork, boolean append) {
        if (data != null) {
            List items = getItems(data);
            if (items != null) {
                // Local data arriving after a successful load leaves the items and the footer as
                // they are.
                if (!isNetwork && isLoadSuccess) {
                    return;
                }
                if (append) {
                    mLoadMoreIntermediary.addItems(items);
                } else if (isNetwork || !isLoadSuccess) {
                    // A replacement decides between the empty and content views; for example, zero
                    // network items shows the empty view.
                    mLoadMoreIntermediary.setItems(items);
                    if (mLoadMoreIntermediary.getItemCount() == 0) {
                        showEmpty();
                    } else {
                        showContent();
                    }
                }

                mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

                // For example, with a total of 45, 40 items keep the footer idle so the next
                // scroll loads more, while 45 items show no-more-data. A total of 0 with no items
                // also reads as no more data.
                if (mLoadMoreIntermediary.getItemCount() >= mTotal) {
                    mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_NO_MORE_DATE);
                } else {
                    mRvLoadMoreUtil.setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_IDLE);
                }
            }
        }

        // Set after the first result from either source, so later local results stop changing
        // items, and later failures no longer show the error view.
        if (!isLoadSuccess) {
            isLoadSuccess = true;
        }
    }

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
     * Each show method toggles the RecyclerView and the NestedScrollView in opposite directions,
     * so only one of them is visible.
     */
    private void showLoading() {
        if (mCommonStateView != null) {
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
        if (mCommonStateView != null) {
            if (TextUtils.isEmpty(mEmptyTip1) && TextUtils.isEmpty(mEmptyTip2)) {
                mCommonStateView.showEmpty();
            } else {
                mCommonStateView.showEmpty(AppContextUtil.getContext().getResources()
                        .getDrawable(R.drawable.e_course_v5_icon_empty), mEmptyTip1, mEmptyTip2);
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
            // The error view is produced by ErrorHandlerUtil with no throwable passed in.
            ErrorHandlerUtil.handlerErrorView(null, mCommonStateView);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mNestedScroolView != null) {
            mNestedScroolView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The only state that shows the RecyclerView again and hides the state container.
     */
    private void showContent() {
        if (mCommonStateView != null) {
            mCommonStateView.showContent();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mNestedScroolView != null) {
            mNestedScroolView.setVisibility(View.GONE);
        }
    }

    public void setEmptyTip1(String tip1) {
        mEmptyTip1 = tip1;
    }

    public void setEmptyTip2(String tip2) {
        mEmptyTip2 = tip2;
    }

    // abstract methods

    /**
     * 获取数据的Observable
     *
     * @param start 起始未索引
     * @param page     每页数量
     * @return Observable
     */
    public abstract Observable<ObservableT> getRequestObservable(int start, int page);

    /**
     * 获取本地数据的Observable
     *
     * @return Observable
     */
    public abstract Observable<ObservableT> getQueyObservable();

    /**
     * 映射数据结构
     *
     * @param t ObservableT
     * @return ObservableE
     */
    public abstract ObservableE mapObservableT(ObservableT t);

    /**
     * 获取总数量
     *
     * @param t ObservableT
     * @return int
     */
    public abstract int getTotal(ObservableT t);

    /**
     * 获取数据列表
     *
     * @param e ObservableE
     * @return List
     */
    public abstract List getItems(ObservableE e);
}
