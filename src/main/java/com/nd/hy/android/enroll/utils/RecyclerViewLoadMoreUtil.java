/*
 * Adds a loading-state footer to a header/footer RecyclerView adapter and drives paging. When
 * scrolling stops with the last item on screen and the state is idle, it switches to loading and
 * calls onLoadMore. loadState is the one piece of state shared by the scroll listener, the footer
 * click and callers. After each load the caller must move it to idle, failed, no-more or hidden,
 * because only idle allows another scroll-triggered load and only failed lets a tap retry. Nothing
 * loads until setOnLoadMoreListener has been called.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;

public class RecyclerViewLoadMoreUtil {

    // 底部显示加载更多的View loading状态
    public static final int BOTTOM_STATE_LOADING = 0;

    // 底部显示加载失败
    public static final int BOTTOM_STATE_LOAD_FAIL = 1;

    // 底部显示没有更多数据
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;

    // 底部显示加载状态的View 占位但不可见
    public static final int BOTTOM_STATE_LOAD_IDLE = 3;

    // 底部显示加载状态的View 隐藏
    public static final int BOTTOM_STATE_HIND = 4;

    /**
     * Footer view inflated once in the constructor. Its progress bar and text are toggled by
     * refreshBottomState.
     */
    private View mBottomView;

    private ProgressBar progressBar;
    private TextView stateTv;
    // 加载状态 默认隐藏
    private int loadState = BOTTOM_STATE_LOAD_IDLE;

    private LoadMoreListener loadMoreListener;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public RecyclerViewLoadMoreUtil(Context context, RecyclerView recyclerView,
                                    final RecyclerViewHeaderFooterAdapter recyclerViewHeaderFooterAdapter) {
        mContext = context;
        mRecyclerView = recyclerView;
        mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;
        mBottomView = LayoutInflater.from(context).inflate(R.layout.e_enroll_common_bottom_loading_layout, null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        // The footer is added first, so it is the adapter's last item. The scroll check compares
        // against that item.
        mRecyclerViewHeaderFooterAdapter.addFooter(mBottomView);

        // This calls refreshBottomState directly because the field already holds idle, and
        // setBottomState would then skip updating the views.
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the footer retries only in the failed state, and it goes to loading
                // before calling back.
                if (null != loadMoreListener && getLoadState() == BOTTOM_STATE_LOAD_FAIL) {
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 只加载 有数据的 状态
                if (null != loadMoreListener && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getLoadState() == BOTTOM_STATE_LOAD_IDLE) {

                    int itemCount = mRecyclerViewHeaderFooterAdapter.getItemCount();
                    int intermediaryCount = mRecyclerViewHeaderFooterAdapter
                            .getIntermediaryCount();
                    // When the adapter holds only headers and footers, no load is triggered.
                    if (intermediaryCount == 0) {
                        // 没有数据 不加载更多
                        return;
                    }

                    // Positions are zero-based, so the last visible position plus one equals
                    // itemCount exactly when the final item, the footer, is on screen. For
                    // example, with no headers, 10 data items and the footer give itemCount 11,
                    // and loading triggers when position 10 is visible.
                    int lastPosition = getLastVisiblePosition() + 1;
                    if (lastPosition == itemCount) {
                        // The state becomes loading before the callback, so later idle scrolls are
                        // ignored until the caller resets it.
                        setBottomState(BOTTOM_STATE_LOADING);
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Setting the state it already holds changes nothing.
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
     * Idle makes the footer INVISIBLE, so it still takes layout space and can count as visible for
     * the scroll check. Hidden uses GONE on the root view only, leaving the children as the
     * previous state set them. An unknown value is stored but changes no views, and it blocks both
     * the scroll and tap triggers.
     */
    private void refreshBottomState(int loadState) {
        this.loadState = loadState;
        switch (loadState) {
            // 底部显示加载更多的View loading状态
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.e_enroll_listview_loading);
                break;

            // 底部显示加载失败
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_enroll_listview_loadfail));
                break;

            // 底部显示没有更多数据
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.e_enroll_listview_no_more_data));
                break;

            // 底部显示加载状态的View 显示但是隐藏状态
            case BOTTOM_STATE_LOAD_IDLE:
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;

            // 底部显示加载状态的View 隐藏
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * For staggered grids the largest last-visible position across all spans is used. Any other
     * layout manager falls back to the last item index, so every idle stop counts as reaching the
     * end.
     */
    private int getLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            position = getMaxPosition(lastPositions);
        } else {
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    /**
     * With an empty array the result stays Integer.MIN_VALUE.
     */
    private int getMaxPosition(int[] positions) {
        int size = positions.length;
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            maxPosition = Math.max(maxPosition, positions[i]);
        }
        return maxPosition;
    }
}
