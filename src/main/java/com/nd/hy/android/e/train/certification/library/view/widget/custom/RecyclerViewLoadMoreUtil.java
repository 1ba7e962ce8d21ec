/*
 * Drives a load-more footer for a RecyclerView whose adapter supports footers. The constructor
 * inflates the footer, adds it to the adapter, and hooks up a click listener and a scroll
 * listener. When scrolling stops with the footer in view and the state is idle, or when the footer
 * is clicked after a failure, it switches to loading and calls the registered LoadMoreListener.
 * The caller owns the rest of the cycle: after each load it must set idle, failed, no-more-data or
 * hidden through setBottomState, since the loading state blocks further triggers. Every state
 * change goes through refreshBottomState, which sets the footer's visibility and text.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.adapter.RecyclerViewHeaderFooterAdapter;

/**
 * 描述：RecyclerView 加载更多
 */
public class RecyclerViewLoadMoreUtil {
    /**
     * Footer states. This loading value and the ones below are what setBottomState accepts and
     * getLoadState returns.
     */
    public static final int BOTTOM_STATE_LOADING      = 0;
    /** 加载失败 */
    public static final int BOTTOM_STATE_LOAD_FAIL    = 1;
    /** 没有更多数据 */
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    /** 空闲状态 */
    public static final int BOTTOM_STATE_LOAD_IDLE    = 3;
    /** 隐藏 */
    public static final int BOTTOM_STATE_HIND         = 4;
    private Context mContext;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private RecyclerView                        mRecyclerView;
    private View                                mBottomView;
    private ProgressBar progressBar;
    private TextView    stateTv;
    /**
     * Starts at 3, the idle state, which matches what the constructor applies.
     */
    private int         loadState                                               = 3;
    private LoadMoreListener loadMoreListener;

    public RecyclerViewLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerViewHeaderFooterAdapter
            recyclerViewHeaderFooterAdapter) {
        mContext = context;
        mRecyclerView = recyclerView;
        mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;
        mBottomView = LayoutInflater.from(context).inflate(R.layout.ele_etc_common_bottom_loading_layout, null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        recyclerViewHeaderFooterAdapter.addFooter(mBottomView);
        // Calls refreshBottomState directly: loadState already holds the idle value, so
        // setBottomState would return early and the footer would keep its inflated look.
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有加载失败时点击才重新加载
                if (loadMoreListener != null && getLoadState() == BOTTOM_STATE_LOAD_FAIL) {
                    // The state moves to loading before the callback, so a second click cannot
                    // start another load.
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacting only when scrolling settles checks for the bottom once per stop rather
                // than on every scroll step.
                if (loadMoreListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否为空闲状态
                    if (getLoadState() == BOTTOM_STATE_LOAD_IDLE) {
                        // 列表有数据且已滚动到底部
                        if (mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0 && getLastVisiblePosition() +
                                1 == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                            // 设置正在加载
                            setBottomState(BOTTOM_STATE_LOADING);
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置状态
     */
    public void setBottomState(int loadState) {
        // A call with the current state does nothing, so the views are left untouched.
        if (this.loadState == loadState) {
            return;
        }
        refreshBottomState(loadState);
    }

    /**
     * 获取当前加载状态
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 加载更多回调事件
     */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;

    }

    /**
     * Writes the state and updates the views. A value outside the five states changes the field
     * but leaves the views as they were.
     */
    private void refreshBottomState(int loadState) {
        this.loadState = loadState;
        switch (loadState) {
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.ele_etc_listview_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.ele_etc_listview_loadfail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.ele_etc_listview_no_more_data));
                break;
            case BOTTOM_STATE_LOAD_IDLE:
                // Idle uses INVISIBLE, so the footer keeps its space. The hidden state uses GONE
                // and frees that space.
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_HIND:
                // Only the footer root is hidden. Its progress bar and text keep the visibility
                // the last state gave them.
                mBottomView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取最后一个可视范围item的position
     */
    private int getLastVisiblePosition() {
        int position;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Staggered grids report one last position per span, and the largest is the
            // bottom-most item.
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // With any other manager the last item counts as visible, so every idle stop is
            // treated as reaching the bottom.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    /**
     * 获取交错网格布局位置最大值的函数
     */
    private int getMaxPosition(int[] positions) {
        // Starts at MIN_VALUE so any real position replaces it. For example, spans reporting 10
        // and 11 give 11. An empty array returns MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }


    /**
     * Implemented by the caller to fetch the next page. The caller must then move the state out of
     * loading.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
