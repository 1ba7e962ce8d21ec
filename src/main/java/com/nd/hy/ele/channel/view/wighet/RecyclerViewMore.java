/*
 * Adds a "load more" footer and trigger to a RecyclerView that uses a LinearLayoutManager and a
 * RecyclerViewHeaderFooterAdapter. The constructor inflates the footer, attaches it to the adapter
 * hidden, and registers a scroll listener. When scrolling stops on the last data row and fewer
 * items are loaded than the total, the listener sets isLoadingMore, shows the loading footer and
 * calls the LoadDataMoreeLinster. The caller reports each page through setListData, which clears
 * the flag. showNoMoreView and showErrFooterLoading also clear the flag, so the next idle scroll
 * can trigger again.
 */
package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.ele.channel.R;

import java.util.List;

public class RecyclerViewMore<T> {

    protected View mFooterView;
    protected TextView mTvFooter;
    protected CircularProgressBar mPbFooter;
    protected RelativeLayout mRlFooter;

    List<T>                          mListData;
    protected RecyclerViewHeaderFooterAdapter mListAdapter;
    /**
     * Total number of items available, compared with mListData.size() to decide whether more can
     * be loaded; stays 0 until setListData is called.
     */
    protected int                    mTotalCount   = 0;
    /**
     * Blocks repeat requests while a page is pending; set in the scroll listener and cleared by
     * setListData, showNoMoreView and showErrFooterLoading.
     */
    protected boolean                isLoadingMore = false;
    Context              mContext;
    LoadDataMoreeLinster mLoadMoreLinster;
    LinearLayoutManager  mLayoutManager;
    RecyclerView  mRecyclerView;

    public interface LoadDataMoreeLinster{
        void loadMore();
    }

    public static Builder with(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static class Builder {

        protected View mFooterView;
        RecyclerView mRecyclerView;
        Context     mContext;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder(RecyclerView recyclerView) {
            this.mRecyclerView = recyclerView;
        }
    }


    public RecyclerViewMore(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        // The casts require a LinearLayoutManager and a RecyclerViewHeaderFooterAdapter already
        // set on the view, since initMoreView immediately calls addFooter on the adapter.
        mLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        mContext = recyclerView.getContext();
        mListAdapter = (RecyclerViewHeaderFooterAdapter)recyclerView.getAdapter();
        initMoreView();
    }
    public RecyclerViewMore(RecyclerView recyclerView,RecyclerViewHeaderFooterAdapter listAdapter) {
        this.mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        mContext = recyclerView.getContext();
        mListAdapter = listAdapter;
        initMoreView();
    }

    /**
     * Call after every page arrives; resetting the flag lets the next idle scroll at the bottom
     * request another page.
     */
    public void setListData(List<T> listData, int totalCount) {
        mListData = listData;
        mTotalCount = totalCount;
        isLoadingMore = false;
    }
    public void setLoadMoreLinster(LoadDataMoreeLinster listener){
        mLoadMoreLinster = listener;
    }

    public void isLoadingMore(boolean isLoading) {
        isLoadingMore = isLoading;
    }

    public void initMoreView() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.el_channel_include_footer_view, null);
        mTvFooter = mFooterView.findViewById(R.id.tv_foot_message);
         mPbFooter = mFooterView.findViewById(R.id.pb_foot_loader);
         mRlFooter =  mFooterView.findViewById(R.id.footer_view);
        mListAdapter.addFooter(mFooterView);
        // INVISIBLE rather than GONE, so the footer keeps its space before the first load.
        mFooterView.setVisibility(View.INVISIBLE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // Counts headers plus data rows but not the footer, so the trigger fires on
                // reaching the last data row. Example: 2 headers and 10 rows give 12, which fires
                // once position 11 or later is visible.
                int totalItemCount = mListAdapter.getIntermediaryItemCount() + mListAdapter.getHeaderCount();
                //newState==0表示RecyclerView滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= totalItemCount  - 1
                        && !isLoadingMore
                        && mListData != null
                        && mTotalCount > mListData.size()) {

                    //加载更多数据
                    isLoadingMore = true;
                    showFooterLoading();
                    loadMore();
                } else if (mListData != null && mTotalCount == mListData.size()) {
                    //提示已经没有更多
                    showNoMoreView();
                }
            }
        });

    }

    /**
     * Does nothing when no listener has been set.
     */
    public void loadMore() {
        if (mLoadMoreLinster != null) {
            mLoadMoreLinster.loadMore();
        }
    }

    /**
     * 调用开始loading
     */
    public void showFooterLoading() {
        if (mTvFooter != null) {
            // On a list whose rows all fit on screen, the footer container stays invisible, so no
            // loading text shows under a short list.
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mTvFooter.setText(R.string.el_channel_loading);
            mPbFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示没有更多数据
     */
    public void showNoMoreView() {
        isLoadingMore = false;
        if (mRlFooter != null) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mPbFooter.setVisibility(View.GONE);

            mTvFooter.setText(R.string.el_channel_no_more_data);
        }
    }

    /**
     * 显示加载错误
     */
    public void showErrFooterLoading() {
        // Leaves the footer's visibility as it was and only swaps the text; clearing the flag lets
        // the next idle scroll at the bottom retry.
        isLoadingMore = false;
        if (mRlFooter != null) {
            mTvFooter.setText(R.string.el_channel_more);
            mPbFooter.setVisibility(View.GONE);
        }
    }

    private boolean isContentOverScreen() {
        if (mLayoutManager != null) {
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Counts positions from the first completely visible row to the last visible one.
            int count = lastVisibleItem-firstVisibleItem+1;
            // Uses the reported total rather than the loaded size. Example: 1 header, a total of 5
            // and 1 footer give 7; if positions 0 to 6 are all visible, count is 7 and the method
            // returns false.
            int totalItemCount = mTotalCount + mListAdapter.getHeaderCount() + mListAdapter.getFooterCount();
            if (count == totalItemCount){
                return false;
            }else {
                return true;
            }
        }
        return false;
    }

}
