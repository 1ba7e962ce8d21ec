/*
 * Generic base for paged list screens, built on a swipe-refresh layout and a RecyclerView wrapped
 * in a header/footer adapter. Subclasses provide the intermediary that holds the items, the first
 * query, and a request method that takes an offset. The base requests offset 0 on pull-to-refresh
 * and on each ready-resume, and the current item count when the list asks for more. updateView
 * applies a result: a non-append result replaces the items and picks the empty or content state,
 * an append adds to them, and the footer state then shows whether the item count has reached the
 * reported total.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.course.utils.RecyclerViewLoadMoreUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseCourseFragment {


    private SwipeRefreshLayout mSrlRefresh;
    private RecyclerView mRvList;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mIntermediary;
    private StateViewManager mStateViewManager;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    /**
     * Set once any non-null result has been applied; until then a pull-to-refresh also shows the
     * loading state.
     */
    private boolean isLoadSuccess;
    public int limit = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_base_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first, because setView and initListener use the views and helpers it
        // creates.
        initView();
        setView();
        initListener();
        queryData();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every ready-resume reloads from offset 0, so the list refreshes on each return to the
        // page and not only on creation.
        requestRefresh();
    }

    private void initView() {
        FragmentActivity activity = getActivity();
        mSrlRefresh = findViewCall(R.id.ele_swipe_refresh);
        mRvList = findViewCall(R.id.ele_rv_course_user_list);
        mLinearLayoutManager = new LinearLayoutManager(activity);
        mIntermediary = getIntermediary();
        // The adapter and the load-more offset both read this one intermediary, so its item count
        // drives paging and the end-of-list check.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLinearLayoutManager, mIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(activity, mRvList, mRecyclerViewHeaderFooterAdapter);
        mStateViewManager = StateViewManager.with(this).build();

        // 第一次进入显示加载中
        mStateViewManager.showLoading();
    }

    protected abstract RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIntermediary();

    protected abstract void queryData();

    protected abstract void requestData(int offset);

    protected abstract void setVmList(List<T> items);

    protected abstract void addVmList(List<T> items);

    private void initListener() {
        //下拉刷新
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoadSuccess) {
                    showLoading();
                }
                requestRefresh();
            }
        });

        //上拉加载
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载数据
                requestLoadMore();
            }
        });
    }

    private void setView() {
        // recyclerview
        mRvList.setLayoutManager(mLinearLayoutManager);
        mRvList.setAdapter(mRecyclerViewHeaderFooterAdapter);

    }

    private void updateView(List<T> items, int total, boolean isAppend) {
        // Null items are ignored, which leaves the refresh indicator and the state view as they
        // were.
        if (items == null) {
            return;
        }
        isLoadSuccess = true;
        mSrlRefresh.setRefreshing(false);
        if (!isAppend) {
            setVmList(items);
            // Checked after setVmList, so the count is that of the new list.
            if (mIntermediary.getItemCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            addVmList(items);
        }
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

        // e.g. 20 of 45 items picks 3 and 45 of 45 picks 2; a total of 0 always picks 2.
        if (mIntermediary.getItemCount() >= total) {
            mRvLoadMoreUtil.setBottomState(2);
        } else {
            mRvLoadMoreUtil.setBottomState(3);
        }
    }

    private void showLoading() {
        mStateViewManager.showLoading();
    }

    private void showEmpty() {
        mStateViewManager.showEmpty();
    }

    private void showLoadFail() {
        ErrorHandlerUtil.handlerErrorView(null, mStateViewManager);
    }

    private void showContent() {
        mStateViewManager.showContent();
    }

    private void requestRefresh() {
        requestData(0);
    }

    private void requestLoadMore() {
        // The offset is the number of items already held; e.g. with 40 items the next request
        // starts at 40.
        requestData(mIntermediary.getItemCount());
    }
}
