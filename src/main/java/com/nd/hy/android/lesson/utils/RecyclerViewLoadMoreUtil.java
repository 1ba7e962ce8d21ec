/*
 * Manages a load-more footer attached to a header/footer RecyclerView adapter. Two events switch
 * the footer to loading and call the listener: a scroll stopping with the last item visible while
 * idle, or a tap on the footer after a failure. The single loadState field gates both triggers.
 * After each page the caller must set it back to idle, or to fail, no-more or hidden, through
 * setBottomState. Nothing is triggered until a listener is set.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.RecyclerViewHeaderFooterAdapter;

public class RecyclerViewLoadMoreUtil {
    private Context mContext;

    private RecyclerView mRecyclerView;

    private View mBottomView;

    private ProgressBar progressBar;

    private TextView stateTv;

    private LoadMoreListener loadMoreListener;

    /**
     * refreshBottomState is the only writer of this state, and both the scroll and click triggers
     * read it.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;

    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    /**
     * 数据正在加载中
     */
    public static final int BOTTOM_STATE_LOADING = 0x00;

    /**
     * 数据加载失败
     */
    public static final int BOTTOM_STATE_LOAD_FAIL = 0x01;

    /**
     * 没有更多数据
     */
    public static final int BOTTOM_STATE_NO_MORE_DATE = 0x02;

    /**
     * 可加载状态
     */
    public static final int BOTTOM_STATE_LOAD_IDLE = 0x03;

    /**
     * 隐藏
     */
    public static final int BOTTOM_STATE_HIND = 0x04;


    public RecyclerViewLoadMoreUtil(final Context mContext, final RecyclerView mRecyclerView, RecyclerViewHeaderFooterAdapter recyclerViewHeaderFooterAdapter) {
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;
        // Inflated without a parent and handed to the adapter as a footer.
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.e_lesson_common_bottom_loading_layout, null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        mRecyclerViewHeaderFooterAdapter.addFooter(mBottomView);

        // Called directly because loadState already equals BOTTOM_STATE_LOAD_IDLE, so
        // setBottomState would return early and the footer views would keep their layout defaults.
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    // Taps retry only after a failure; in other states the footer click does
                    // nothing.
                    if (getLoadState() == BOTTOM_STATE_LOAD_FAIL) {
                        // Moving to loading before calling the listener stops a second tap or
                        // scroll from starting another load.
                        setBottomState(BOTTOM_STATE_LOADING);
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loadMoreListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动静止时
                        if (getLoadState() == BOTTOM_STATE_LOAD_IDLE) {
                            // Requires at least one data item and requires the last visible
                            // position to be the adapter's final one, e.g. position 20 when
                            // getItemCount() is 21.
                            if (mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0
                                    && getLastVisiblePosition() + 1 == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                                // loading
                                setBottomState(BOTTOM_STATE_LOADING);
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置加载更多状态
     *
     * @param state
     */
    public void setBottomState(int state) {
        // Repeating the current state is ignored, so views are touched only on a real change.
        if (loadState == state) {
            return;
        }

        refreshBottomState(state);
    }

    /**
     * 获取加载更多状态
     *
     * @return
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 设置加载更多时间监听
     *
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 加载更多的根据一列表的状态
     *
     * @param state
     */
    private void refreshBottomState(int state) {
        // The code is stored before the switch, so an unknown value still becomes the state while
        // the views stay as they were.
        loadState = state;
        switch (state) {
            case BOTTOM_STATE_LOAD_IDLE:
                // Idle uses INVISIBLE, so the footer keeps its space without showing anything,
                // while BOTTOM_STATE_HIND uses GONE instead.
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.e_lesson_listview_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_lesson_listview_loadfail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_lesson_listview_no_more_data));
                break;
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取recyclerView 最后一个可见条目的位置
     *
     * @return
     */
    private int getLastVisiblePosition() {
        int position;
        // Linear and grid managers report one last visible position. A staggered grid reports one
        // per span, and the largest is used.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // Any other layout manager is treated as showing its last item, so every idle scroll
            // stop with data can trigger a load.
            position = layoutManager.getItemCount() - 1;
        }
        return position;

    }

    /**
     * 获取数组值的最大值
     *
     * @param positions
     * @return
     */
    private int getMaxPosition(int[] positions) {
        // Starts at Integer.MIN_VALUE so any real position, including -1 for an empty span,
        // replaces it.
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }

    /**
     * 加载更多时间监听
     */
    public interface LoadMoreListener {
        /**
         * Called on the UI thread from the scroll and click callbacks, after the state is already
         * BOTTOM_STATE_LOADING.
         */
        void onLoadMore();
    }
}
