/*
 * Drives a load-more footer for a RecyclerView. It adds one footer view to a header/footer
 * adapter, keeps a single load state, and sets the footer's spinner and text to match that state.
 * Two paths call the listener's onLoadMore: a scroll that stops with the last adapter position on
 * screen, and a tap on the footer after a failure. Both paths first switch to the loading state,
 * which blocks further calls until the caller sets a new state. Nothing fires until
 * setOnLoadMoreListener has been called.
 */
package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.ele.android.common.R;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;

/**
 * RecyclerView加载更多的工具类
 * 请求成功后 setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_IDLE)
 * 请求失败后 setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_LOAD_FAIL)
 * 没有更多数据时 setBottomState(RecyclerViewLoadMoreUtil.BOTTOM_STATE_NO_MORE_DATE)
 * 加载失败时点击底部重新加载
 */
public class RecyclerViewLoadMoreUtil {
    /**
     * 底部正在加载状态
     */
    public static final int BOTTOM_STATE_LOADING = 0;
    /**
     * 底部加载数据失败状态
     */
    public static final int BOTTOM_STATE_LOAD_FAIL = 1;
    /**
     * 底部没有更多数据状态
     */
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    /**
     * 底部空闲状态，这时候可以加载更多
     */
    public static final int BOTTOM_STATE_LOAD_IDLE = 3;
    /**
     * 底部隐藏
     */
    public static final int BOTTOM_STATE_HIND = 4;

    /**
     * Current footer state, one of the BOTTOM_STATE_ constants. Both triggers read it, so it also
     * keeps loads from overlapping.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private View mBottomView;
    private ProgressBar progressBar;
    private TextView stateTv;
    private LoadMoreListener loadMoreListener;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    public RecyclerViewLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerViewHeaderFooterAdapter headerFooterAdapter) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mRecyclerViewHeaderFooterAdapter = headerFooterAdapter;
        mBottomView = LayoutInflater.from(context).inflate(R.layout.ele_exp_com_bottom_loading_layout, null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        headerFooterAdapter.addFooter(mBottomView);
        // Called directly instead of through setBottomState, because loadState already starts as
        // idle and setBottomState would return early, leaving the footer's views as inflated.
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a failed state retries on tap; taps while idle, loading or out of data do
                // nothing.
                if (loadMoreListener != null && getLoadState() == BOTTOM_STATE_LOAD_FAIL) {
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Five conditions must all hold: a listener, a stopped scroll, the idle state, a
                // nonzero intermediary count, and the last visible position being the adapter's
                // final one. With 21 items, a last visible position of 20 gives 20 + 1 == 21 and
                // starts a load, while 19 does not.
                if (loadMoreListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && getLoadState() == BOTTOM_STATE_LOAD_IDLE
                        && mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0
                        && getLastVisiblePosition() + 1 == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }

        });
    }

    /**
     * Ignores a repeat of the current state, so repeated calls do not re-run the view updates.
     */
    public void setBottomState(int state) {
        if (loadState == state) {
            return;
        }

        refreshBottomState(state);

    }

    public int getLoadState() {
        return loadState;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Stores the state, then sets visibility. Idle uses INVISIBLE, so the footer keeps its place
     * in the layout while empty. Hidden uses GONE on the footer alone. An unknown value is stored
     * but changes no view.
     */
    private void refreshBottomState(int state) {
        this.loadState = state;

        switch (state) {
            case BOTTOM_STATE_LOAD_IDLE:
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;

            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.ele_exp_com_loadfail));
                break;

            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.ele_exp_com_loading);
                break;

            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.ele_exp_com_no_more_data));
                break;
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
            default:
                break;
        }

    }

    /**
     * Returns the adapter position of the last item on screen for the current layout manager; the
     * scroll trigger compares it with the adapter's item count.
     */
    private int getLastVisiblePosition() {
        int position;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, so the largest of them is used.
            StaggeredGridLayoutManager mStaggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[mStaggeredLayoutManager.getSpanCount()];
            // 按照Item的下标放入数组，下标从0开始
            mStaggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
            position = getMaxPosition(lastPositions);
        } else {
            // Any other layout manager is treated as scrolled to its end, so the bottom check
            // passes whenever its item count matches the adapter's.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    // 从lastVisibleItemPositions数组中挑出position最大的一项并返回
    private int getMaxPosition(int[] lastVisibleItemPositions) {
        // Starts at Integer.MIN_VALUE so any position wins; for spans ending at 7, 9 and 8 the
        // result is 9.
        int maxSize = Integer.MIN_VALUE;
        for (int index : lastVisibleItemPositions) {
            maxSize = Math.max(maxSize, index);
        }
        return maxSize;
    }

    /**
     * Implemented by the owner to fetch the next page. It is called from UI callbacks and must
     * later report the outcome through setBottomState.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
