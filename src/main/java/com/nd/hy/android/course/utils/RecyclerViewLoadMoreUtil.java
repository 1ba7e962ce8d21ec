/*
 * Manages a load-more footer for a RecyclerView that is wrapped in a
 * RecyclerViewHeaderFooterAdapter. The constructor inflates the footer, adds it to the adapter,
 * and attaches a scroll listener and a click listener. Both listeners switch the footer to the
 * loading state and then call the registered LoadMoreListener. After each load the caller must
 * move the footer to idle, failed or no-more-data with setBottomState, because scrolling starts a
 * new load only from idle and tapping starts one only after a failure.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.RecyclerViewHeaderFooterAdapter;

public class RecyclerViewLoadMoreUtil {

    /**
     * Footer states held in loadState. refreshBottomState maps each one to a visibility and text,
     * and any other value updates loadState without touching the views.
     */
    public static final int BOTTOM_STATE_LOADING = 0;
    public static final int BOTTOM_STATE_LOAD_FAIL = 1;
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    public static final int BOTTOM_STATE_LOAD_IDLE = 3;
    public static final int BOTTOM_STATE_HIND = 4;

    private RecyclerView mRecyclerView;
    private View mBottomView;
    private TextView stateTv;
    private ProgressBar progressBar;

    /**
     * Starts as idle so that the first scroll to the end can trigger a load.
     */
    private int loadState =  BOTTOM_STATE_LOAD_IDLE;

    private Context mContext;

    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;

    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }


    public RecyclerViewLoadMoreUtil(Context context, RecyclerView recyclerView, RecyclerViewHeaderFooterAdapter recyclerViewHeaderFooterAdapter) {
        mContext = context;
        mRecyclerView = recyclerView;
        mRecyclerViewHeaderFooterAdapter = recyclerViewHeaderFooterAdapter;
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.course_common_bottom_loading_layout,null);
        progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        stateTv = (TextView) mBottomView.findViewById(R.id.state);
        mRecyclerViewHeaderFooterAdapter.addFooter(mBottomView);
        // Calls refreshBottomState directly rather than setBottomState: loadState already equals
        // idle, so setBottomState would return before the footer views get their idle visibility.
        refreshBottomState(BOTTOM_STATE_LOAD_IDLE);
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer retries only after a failure; in every other state the tap
                // does nothing.
                if(loadMoreListener != null && getLoadState() == BOTTOM_STATE_LOAD_FAIL){
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A load starts only when scrolling has stopped, the footer is idle, the list
                // holds at least one item, and the last adapter position is visible. For example,
                // with getItemCount 11 the last visible position must be 10. Setting the loading
                // state first keeps later scroll events from starting a second request.
                if (loadMoreListener != null && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getLoadState() == BOTTOM_STATE_LOAD_IDLE
                        && mRecyclerViewHeaderFooterAdapter.getIntermediaryCount() != 0
                        && getLastVisiblePosition() + 1 == mRecyclerViewHeaderFooterAdapter.getItemCount()) {
                    setBottomState(BOTTOM_STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Skips the view update when the state is unchanged.
     */
    public void setBottomState(int state) {
        if(loadState == state){
            return;
        }
        refreshBottomState(state);
    }

    public int getLoadState(){
        return loadState;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {

        this.loadMoreListener = loadMoreListener;
    }

    private void refreshBottomState(int state){
        loadState = state;
        switch (state) {
            case BOTTOM_STATE_LOADING :
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.course_listview_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL :
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.course_load_fail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE :
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(mContext.getResources().getString(R.string.course_listview_no_more_data));
                break;
            case BOTTOM_STATE_LOAD_IDLE :
                // Idle keeps the footer INVISIBLE, so it still takes its layout space; HIND uses
                // GONE, which removes it from layout.
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_HIND :
                mBottomView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取LayoutManager最后一个可见的item的位置
     */
    private int getLastVisiblePosition() {
        int position;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest of them is the
            // last visible item.
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // For any other layout manager the last item is assumed visible, so the end-of-list
            // check passes whenever the other conditions hold.
            position = layoutManager.getItemCount() - 1;
        }
        return position;
    }

    /**
     * Returns the largest entry. An empty array yields Integer.MIN_VALUE, which plus one never
     * equals an item count.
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
