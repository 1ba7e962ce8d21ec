/*
 * Manages a footer row added to a RecyclerViewHeaderFooterAdapter that shows a loading, failed,
 * no-more-data, idle or hidden state, and calls a LoadMoreListener when more items are wanted. The
 * constructor inflates the footer, adds it to the adapter, and installs a click listener and a
 * scroll listener. Both listeners switch the state to loading before calling the listener. The
 * scroll trigger only fires from idle and the click only from failed, so a request already in
 * progress is not started again. Callers report each outcome back through setBottomState.
 */
package com.nd.sdp.android.coursev5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.sdp.android.coursev5.R;

/**
 * RecyclerView加载更多辅助类
 */
public class RecyclerViewLoadMoreUtil {
    private Context mContext;
    /**
     * Inflated with a null parent, so the layout's own root layout params are not applied; sizing
     * comes from the RecyclerView when the adapter binds it.
     */
    private View mBottomView;
    private RecyclerView mRecyclerView;
    private TextView stateTv;
    private ProgressBar progressBar;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    /**
     * 正在加载
     */
    public static final int BOTTOM_STATE_LOADING = 0x00;
    /**
     * 加载失败
     */
    public static final int BOTTOM_STATE_LOAD_FAIL = 0x01;
    /**
     * 没有更多数据
     */
    public static final int BOTTOM_STATE_NO_MORE_DATE = 0x02;
    /**
     * 闲置状态
     */
    public static final int BOTTOM_STATE_LOAD_IDLE = 0x03;
    /**
     * 隐藏
     */
    public static final int BOTTOM_STATE_HIND = 0x04;
    /**
     * 当前加载状态
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;
    /**
     * Stays null until setOnLoadMoreListener is called; while it is null, neither the footer click
     * nor reaching the end of the list does anything.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * 将底部加载视图作为footer添加到适配器；
     * 加载失败时点击底部视图重试，列表滚动停止且最后一项可见时触发加载更多
     */
    public RecyclerViewLoadMoreUtil(Context context,
                                    RecyclerView recyclerView, RecyclerViewHeaderFooterAdapter recyclerViewHeaderFooterAdapter) {
        mContext = context;
        mRecyclerView = recyclerView;
        mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;
        mBottomView = LayoutInflater.from(context).inflate(R.layout.e_course_v5_common_bottom_loading_layout,
                null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);

        // refreshBottomState is called directly because loadState already starts at idle, and
        // setBottomState would skip the same state, leaving the footer's views as inflated.
        mRecyclerViewHeaderFooterAdapter.addFooter(mBottomView);
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only after a failure; taps while loading, idle or out of data are
                // ignored.
                if (loadMoreListener != null && getLoadState() == BOTTOM_STATE_LOAD_FAIL) {
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (loadMoreListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Loads only when scrolling has stopped, the state is idle, the
                        // intermediary holds at least one item, and the last visible position is
                        // the adapter's final row. For example, with getItemCount 21, position 20
                        // must be visible.
                        if (getLoadState() == BOTTOM_STATE_LOAD_IDLE
                                && mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0
                                && (getLastVisiblePosition() + 1) == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                            setBottomState(BOTTOM_STATE_LOADING);
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置当前加载的状态
     *
     * @param bottomState 当前加载的状态
     */
    public void setBottomState(int bottomState) {
        // Repeating the current state is a no-op, so views are only touched on a real change.
        if (loadState == bottomState) {
            return;
        } else {
            refreshBottomState(bottomState);
        }
    }

    /**
     * 获得当前状态
     *
     * @return
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 设置加载更多事件监听
     *
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 刷新当前状态
     *
     * @param state 当前状态
     */
    private void refreshBottomState(int state) {
        // The value is stored before the switch, so an unknown state is still recorded while the
        // views stay unchanged.
        loadState = state;
        switch (state) {
            // 无更多数据
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_course_v5_listview_no_more_data));
                break;
            // 闲置状态
            case BOTTOM_STATE_LOAD_IDLE:
                // Idle uses INVISIBLE so the footer keeps its space, whereas the hidden state uses
                // GONE and collapses it.
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;
            // 正在加载
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.e_course_v5_listview_loading);
                break;
            // 加载失败
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_course_v5_listview_loadfail));
                break;
            // 隐藏
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 触发回调事件
     */
    public interface LoadMoreListener {

        void onLoadMore();
    }

    private int getLastVisiblePosition() {
        int position;
        // Resolves the last visible adapter position for each supported layout manager; the scroll
        // trigger compares it with the adapter's item count.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager mStaggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one last position per span, and the furthest one counts.
            int positions[] = new int[mStaggeredLayoutManager.getSpanCount()];
            mStaggeredLayoutManager.findLastVisibleItemPositions(positions);
            position = getMaxPosition(positions);
        } else {
            // With any other layout manager the last item is assumed visible, so reaching scroll
            // idle alone can satisfy the position check.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    private int getMaxPosition(int[] positions) {
        // Starting from Integer.MIN_VALUE lets any reported position win; for example, {7, 9, 8}
        // yields 9.
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }
}
