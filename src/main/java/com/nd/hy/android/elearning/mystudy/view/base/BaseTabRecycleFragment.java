/*
 * Base for tabs that show a paged list with pull to refresh. afterCreate sets up views, listeners
 * and the state view, then calls bindDefer and requestData. Subclasses run the request and pass
 * results to getRequestSubscriber. Its onNext clears data when mPageNo is 0, shows the empty state
 * or appends the result, sets the adapter footer state and stops the refresh spinner. The scroll
 * listeners, the footer click and the subscriber share data, mPageNo, totalCount and isCanPage. A
 * subclass must set totalCount before results arrive, because 0 makes every result count as empty.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 基础页面  自动添加 loading 显示刷新 、下来加载更多  控制台打印请求错误
 */
public abstract class BaseTabRecycleFragment<T> extends BaseStudyTabFragment implements OnItemClickListener {

    private RecyclerView mRvList;
    private SwipeRefreshLayout mSrlContainer;
    /**
     * May still be null after initView; showContent creates it on first use in that case.
     */
    public BaseTabAdapter<T> mAdapter;
    private StateViewManager mStateViewManager;
    /**
     * Holds every loaded page in order; showContent appends to it and a page-0 result clears it.
     */
    public List<T> data = new ArrayList<>();
    /**
     * Page size passed to CommonUtils.isCanPage and used as the full-page threshold in
     * setBottomState.
     */
    public int page_Size = 15;
    /**
     * Refreshed on every scroll so the idle check can tell whether the last adapter position is
     * visible.
     */
    private int lastVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by the NestedScrollView listener; load-more needs the outer container scrolled fully
     * down as well.
     */
    private boolean isScrollToBottom;
    private NestedScrollView mNsVContainer;
    /**
     * Zero-based page index: incremented before a scroll load-more, reset to 0 by
     * requestRefreshData, left unchanged when a footer retry repeats a failed page.
     */
    public int mPageNo = 0;
    /**
     * Recomputed in onNext from totalCount and page_Size; until then no scroll load-more is
     * triggered.
     */
    private boolean isCanPage = false;
    private boolean isAppBarAllVisible;
    private int[] status = new int[]{0, 1};
    /**
     * Total number of items the request reports; the subscriber reads it.
     */
    public int totalCount = 0;
    /**
     * Chooses the adapter variant passed to getBaseTabAdapter and whether the divider decoration
     * is added.
     */
    @Restore("is_new_ui")
    protected boolean isNewUi;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_base_tab_recyclew_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @CallSuper
    public void showRefresh() {
        // Needs initView to have found the swipe layout first.
        mSrlContainer.setRefreshing(true);
    }

    @CallSuper
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    public void showLoadFail() {
        mRvList.setVisibility(View.GONE);
        mStateViewManager.showLoadFail();
    }

    public void showLoading() {
        mStateViewManager.showLoading();
    }

    public void showEmpty() {
        mRvList.setVisibility(View.GONE);
        mStateViewManager.showEmpty();
    }

    /**
     * Appends rather than replaces; the page-0 clear happens earlier in onNext.
     */
    public void showContent(List<T> data) {
        mRvList.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
        // A null or empty list leaves data unchanged but still switches to the content state.
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        if (mAdapter == null) {
            mAdapter = getBaseTabAdapter(isNewUi);
            mAdapter.setCanPage(isCanPage);
            mRvList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(this.data);
            mAdapter.setCanPage(isCanPage);
            mAdapter.notifyDataSetChanged();
        }
    }

    public abstract void requestData();

    @Override
    public void onItemClick(int position) {
        onTabListItemClick(position);
    }

    @Override
    public void onBottomLoadMoreClick() {
        // Acts only in footer state 1, which onError sets; mPageNo is not incremented, so the page
        // that failed is requested again.
        if (1 == mAdapter.getLoadState()) {
            mAdapter.setBottomState(0);
            requestSearchLoadMore();
        }
    }

    public abstract BaseTabAdapter<T> getBaseTabAdapter(boolean isNewUi);

    public abstract void onTabListItemClick(int position);

    public int getSubPageTitle() {
        return R.string.ele_mystudy_mine_learning;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initListener and setView use the views and layout manager that initView
        // creates, the state manager wraps the configured list, and requestData comes last so
        // results find the adapter and state view ready.
        initView();
        initListener();
        setView();
        initStateViewManager();
        bindDefer();
        requestData();
    }

    private void initStateViewManager() {
        // The state view wraps the list, shows a placeholder layout while loading, and has shimmer
        // turned off.
        mStateViewManager = StateViewManager.with(mRvList)
                .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                .retry(new MyStudyRetryListener(this))
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();
    }

    public abstract void bindDefer();


    private static class MyStudyRetryListener implements RetryListener {
        /**
         * A weak reference, so the state view holding this listener does not keep a destroyed
         * fragment alive; a retry after collection does nothing.
         */
        private WeakReference<BaseTabRecycleFragment> baseTabRecycleFragment;

        public MyStudyRetryListener(BaseTabRecycleFragment baseTabRecycleFragment) {
            this.baseTabRecycleFragment = new WeakReference(baseTabRecycleFragment);
        }

        @Override
        public void onRetry() {
            if (baseTabRecycleFragment != null && baseTabRecycleFragment.get() != null) {
                // Retries with the current mPageNo after putting the loading view back.
                baseTabRecycleFragment.get().mStateViewManager.showLoading();
                baseTabRecycleFragment.get().requestData();
            }
        }
    }

    /**
     * isCache marks results read from a cache: an empty cached result only stops the spinner and
     * keeps the current view, while the live result decides the empty state.
     */
    public Subscriber<List<T>> getRequestSubscriber(final boolean isCache) {
        return new Subscriber<List<T>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure view is shown only when nothing is loaded; with data already on
                // screen, footer state 1 lets the user tap to retry.
                showSnackBar(e);
                if (data.size() == 0) {
                    showLoadFail();
                }
                if (mAdapter != null) {
                    mAdapter.setBottomState(1);
                }
                dismissRefresh();
            }

            @Override
            public void onNext(List<T> myTopicStudyRecords) {
                // A page-0 result replaces the list, so a pull to refresh does not duplicate
                // items.
                if (mPageNo == 0) {
                    data.clear();
                }
                // For example, a non-empty list arriving while totalCount is still 0 is shown as
                // empty.
                if (myTopicStudyRecords == null || totalCount == 0) {
                    if (isCache) {
                        dismissRefresh();
                        return;
                    }
                    showEmpty();
                } else {
                    isCanPage = CommonUtils.isCanPage(totalCount, page_Size);
                    // page_Size is passed into setBottomState's parameter named pageNo and used
                    // there as the full-page size.
                    setBottomState(myTopicStudyRecords, page_Size);
                    showContent(myTopicStudyRecords);
                }
                // Also reached after showEmpty, so the spinner stops on every non-cache path.
                dismissRefresh();
            }
        };
    }


    public void initView() {
        mSrlContainer = findViewCall(R.id.ele_study_learning_swipe);
        mRvList = findViewCall(R.id.ele_study_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // A null adapter is allowed here; showContent creates one later.
        if (getBaseTabAdapter(isNewUi) != null) {
            mAdapter = getBaseTabAdapter(isNewUi);
            mRvList.setAdapter(mAdapter);
        }
        mNsVContainer = (NestedScrollView) findViewCall(R.id.ns_container);
    }

    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Other screens are told to refresh their status counts before this list reloads
                // from page 0.
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();
            }
        });
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions include whatever the adapter counts, so the check below compares
                // against getItemCount.
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mAdapter == null) return;
                // For example, with an adapter count of 16 the last visible position must be 15,
                // the list idle and the outer container at its bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mAdapter.getItemCount()
                        && isScrollToBottom) {
                    if (mAdapter.getLoadState() == 3) {
                        if (isCanPage) {
                            mAdapter.setBottomState(0);
                            // Incremented before the request so requestData sees the next page.
                            mPageNo++;
                            requestSearchLoadMore();
                        }
                    }
                }
            }
        });
        mNsVContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, a 2000 px child in an 800 px viewport counts as bottom only at
                // scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    isScrollToBottom = true;
                } else {
                    isScrollToBottom = false;
                }
            }
        });
    }

    private void setView() {
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(mLinearLayoutManager);
        // The divider is only added for the old UI.
        if (!isNewUi) {
            CommonDividerItemDecoration dividerItemDecoration = new CommonDividerItemDecoration(getActivity(),
                    mLinearLayoutManager.getOrientation(), R.color.ele_mystudy_pltCourseStudyListBackground, (int) getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(dividerItemDecoration);
        }
        mRvList.setAdapter(mAdapter);
        mRvList.setVisibility(View.VISIBLE);
    }

    private void setBottomState(List<T> myStudyList, int pageNo) {
        // data does not yet include this result, because showContent appends afterwards. With
        // totalCount 40, 15 items held and 15 new, 30 is not 40, so the state is 3 and scrolling
        // can load more. With totalCount 30, 15 + 15 = 30 gives 2, unless isCanPage is false. Any
        // result shorter than the page size also gives 2 when paging is allowed.
        if ((!myStudyList.isEmpty() && myStudyList.size() >= pageNo && totalCount != (myStudyList.size() + (data.isEmpty() ? 0 : data.size()))) || !isCanPage) {
            mAdapter.setBottomState(3);
        } else {
            mAdapter.setBottomState(2);
        }
    }

    /**
     * Relies on mPageNo having been set by the caller; it only reissues the request.
     */
    private void requestSearchLoadMore() {
        requestData();
    }

    public void requestRefreshData() {
        // Page 0 makes the next onNext clear data before appending.
        mPageNo = 0;
        requestData();
    }

    /**
     * Swipe refresh is enabled only while the event reports the app bar as fully visible.
     */
    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean visible) {
        isAppBarAllVisible = visible;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    public void showToast(String msg) {
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    public void setRefreshEnable(boolean enable) {

    }
}
