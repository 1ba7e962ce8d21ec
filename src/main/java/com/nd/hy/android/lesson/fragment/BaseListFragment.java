/*
 * Provides a pull-to-refresh, load-more list screen whose data comes from subclasses: they supply
 * the adapter intermediary and replace or extend the item list, while this base class owns the
 * views, the state overlay and the paging triggers. On first creation it builds the views, shows
 * loading, wires listeners and calls queryData. Each ready-resume and each swipe calls requestData
 * with offset 0, and load-more calls it with the current item count. updateView applies a page by
 * replacing or appending items, choosing empty or content state on a refresh, and setting the
 * bottom load-more state.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.utils.RecyclerViewLoadMoreUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

/**
 * 基础的列表
 *
 * @param <T> 列表项类型
 */
public abstract class BaseListFragment<T> extends BaseCourseFragment {

    private SwipeRefreshLayout mSrlRefresh;

    private RecyclerView mRvList;

    private StateViewManager mStateViewManager;

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerViewLoadMoreUtil mRvLoadMoreUtil;
    private RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary mIntermediary;
    /**
     * Page size open to subclasses; defaults to 20.
     */
    public int limit = 20;
    /**
     * Set once the first non-null page is applied; until then a swipe also brings the loading
     * state back.
     */
    private boolean isLoadSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_base_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Views must be found before setView attaches them and before listeners are set; queryData
        // runs last, once the list is ready.
        initView();
        setView();
        initListener();
        queryData();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Every ready-resume reloads from offset 0.
        requestRefresh();
    }

    private void initView() {
        FragmentActivity activity = getActivity();

        mSrlRefresh = (SwipeRefreshLayout) findViewCall(R.id.ele_swipe_refresh);
        mRvList = (RecyclerView) findViewCall(R.id.ele_rv_course_user_list);

        mLinearLayoutManager = new LinearLayoutManager(activity);
        mIntermediary = getIntermediary();
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(mLinearLayoutManager,
                mIntermediary);
        mRvLoadMoreUtil = new RecyclerViewLoadMoreUtil(activity, mRvList, mRecyclerViewHeaderFooterAdapter);

        // The state overlay is bound to this fragment and starts in the loading state.
        mStateViewManager = StateViewManager.with(this).build();
        showLoading();
    }

    private void initListener() {
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoadSuccess) {
                    showLoading();
                }
                requestRefresh();
            }
        });
        mRvLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });
    }

    private void setView() {
        mRvList.setLayoutManager(mLinearLayoutManager);
        mRvList.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    /**
     * 刷新数据
     */
    private void updateView(List<T> list, int pageSize, boolean isLoadMore) {
        // A null list changes nothing: the refresh spinner keeps running and the overlay stays as
        // it was.
        if (null == list) {
            return;
        }

        isLoadSuccess = true;
        mSrlRefresh.setRefreshing(false);
        if (isLoadMore) {
            addVmList(list);
        } else {
            setVmList(list);
            // Empty or content state is chosen only on a refresh; appended pages keep the current
            // state.
            if (mIntermediary.getItemCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        }
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();

        // Compares the total item count, not this page's size: with pageSize 20, 20 items gives
        // bottom state 2 and 12 items gives 3.
        if (mIntermediary.getItemCount() >= pageSize) {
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
        // No throwable is passed, so the error handler works from the state manager alone.
        ErrorHandlerUtil.handlerErrorView(null, mStateViewManager);
    }

    private void showContent() {
        mStateViewManager.showContent();
    }

    private void requestRefresh() {
        requestData(0);
    }

    private void requestLoadMore() {
        // Offset is the number of items already shown, e.g. 40 after two pages of 20.
        requestData(mIntermediary.getItemCount());
    }

    protected abstract RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary getIntermediary();
    protected abstract void addVmList(List<T> voList);
    protected abstract void setVmList(List<T> voList);
    protected abstract void queryData();
    protected abstract void requestData(int offset);

}
