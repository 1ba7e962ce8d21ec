/*
 * Adds a load-more footer to a StickyRecyclerViewHeaderFooterAdapter and turns scrolling onto it
 * into load requests. Each constructor stores the RecyclerView, its layout manager and the
 * adapter, then initMoreView inflates the footer, adds it to the adapter and registers a scroll
 * listener. When scrolling stops with the footer in view, more pages exist and no load is running,
 * the listener marks a load in progress, shows the spinner and calls LoadDataMoreeLinster. The
 * owner then reports back with setMoreLoadStatus or showErrFooterLoading, both of which clear the
 * in-progress flag. The flags isHasData and isShowMore decide how the footer is shown.
 */
package com.nd.hy.ele.channel.view.zrefactor.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.stickly.recyclerview.R;
import com.nd.hy.ele.stickly.recyclerview.StickyRecyclerViewHeaderFooterAdapter;
import com.nd.hy.ele.stickly.recyclerview.util.StringUtil;

import java.util.List;

public class CptTickyRecyclerViewMore<T> {

    protected TextView mTvFooter;
    protected CircularProgressBar mPbFooter;
    protected RelativeLayout mRlFooter;
    protected View mFooterView;
    protected int mTotalCount = 0;
    protected StickyRecyclerViewHeaderFooterAdapter mListAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Only null-checked by the scroll listener: while it is null, scrolling never triggers a load.
     */
    List<T> mListData;
    Context mContext;
    RecyclerView mRecyclerView;
    LoadDataMoreeLinster mLoadMoreLinster;
    /**
     * Text for the end-of-list footer; null or blank falls back to the default string.
     */
    public String mNoMoreValue;
    /**
     * Color resource id for the footer background; 0 selects R.color.color7.
     */
    int BackgroundColor = 0;
    protected boolean isHasMore = false;
    protected boolean isHasData = true;
    protected boolean isShowMore = false;

    // 判断是否当前是否处于正在加载数据中 ,true:正在加载;false:加载完成或初始状态
    protected boolean isLoadingMore = false;

    public CptTickyRecyclerViewMore(RecyclerView recyclerView,
            StickyRecyclerViewHeaderFooterAdapter listAdapter, NestedScrollView scrollView,
            String noMoreValue, int bacgroundcolor) {
        BackgroundColor = bacgroundcolor;
        this.mRecyclerView = recyclerView;
        // Casts the layout manager, so the RecyclerView must already have a LinearLayoutManager.
        // The adapter must be non-null because initMoreView adds the footer to it.
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mContext = recyclerView.getContext();
        mListAdapter = listAdapter;
        mNoMoreValue = noMoreValue;
        initMoreView();
    }

    public CptTickyRecyclerViewMore(RecyclerView recyclerView,
            StickyRecyclerViewHeaderFooterAdapter listAdapter, NestedScrollView scrollView,
            String noMoreValue) {
        this(recyclerView, listAdapter, scrollView, noMoreValue, 0);
    }

    public CptTickyRecyclerViewMore(RecyclerView recyclerView,
            StickyRecyclerViewHeaderFooterAdapter listAdapter) {
        this.mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mContext = recyclerView.getContext();
        mListAdapter = listAdapter;
        initMoreView();
    }

    /**
     * 获取加载更多的页面
     */
    public static class Builder {
        Context mContext;
        RecyclerView mRecyclerView;
        protected View mFooterView;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public Builder(Context context) {
            mContext = context;
        }

    }


    public CptTickyRecyclerViewMore(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        this.mContext = mRecyclerView.getContext();
        // Takes the adapter from the RecyclerView, so a StickyRecyclerViewHeaderFooterAdapter must
        // be set on it before this call.
        this.mListAdapter = (StickyRecyclerViewHeaderFooterAdapter) mRecyclerView.getAdapter();
        initMoreView();
    }

    public static Builder with(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    /**
     * 判断是否有更多数据
     *
     * @param listData  详情行数据
     * @param isHasMore 是否还有更多数据（根据后台返回参数来判断）
     * @param isHasData 数据是否为空 （目前后台接口的列表数据和实际数据有区别，所以需要根据实际数据和行数据来配合调用）
     */

    public void setMoreLoadStatus(List<T> listData, boolean isHasMore, boolean isHasData,
            boolean isshowMore) {

        try {
            this.isHasMore = isHasMore;//是否有更多数据
            this.isHasData = isHasData;
            this.isShowMore = isshowMore;
            this.mListData = listData;


            // Clearing the flag here lets the next idle scroll at the footer start another load.
            // With no data or with the footer turned off, the footer is GONE. With no more pages,
            // it shows the end text. Otherwise it stays INVISIBLE and keeps its space, e.g. (list,
            // true, true, true) leaves it INVISIBLE until the next load.
            isLoadingMore = false;
            if (!isHasData) {
                mRlFooter.setVisibility(View.GONE);
            } else {
                if (!isshowMore) {
                    mRlFooter.setVisibility(View.GONE);
                } else {
                    if (!isHasMore) {
                        showNoMoreView();
                    } else {
                        if (isshowMore) {
                            mRlFooter.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

        } catch (Exception o) {
            // Any exception is logged with Ln.d and not rethrown.
            Ln.d(o.getMessage());
        }
    }

    /**
     * 具体的数据加载，页面还需要进一步进行UI控件的更改
     */
    public static interface LoadDataMoreeLinster {

        void loadMore();
    }


    public void setLoadMoreLinster(LoadDataMoreeLinster linster) {
        this.mLoadMoreLinster = linster;
    }


    public void isLoadingMore(boolean isloading) {
        isLoadingMore = isloading;
    }

    public void initMoreView() {
        // Inflates the footer, adds it to the adapter after the data rows and starts it INVISIBLE,
        // so it holds space but shows nothing until a status call.
        mFooterView = LayoutInflater.from(mContext)
                .inflate(R.layout.el_channel_include_footer_view, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.tv_foot_message);
        mPbFooter = (CircularProgressBar) mFooterView.findViewById(R.id.pb_foot_loader);
        mRlFooter = (RelativeLayout) mFooterView.findViewById(R.id.footer_view);

        mListAdapter.addFooter(mFooterView);
        if (BackgroundColor != 0) {
            mFooterView.setBackgroundColor(mContext.getResources().getColor(BackgroundColor));
        } else {
            mFooterView.setBackgroundColor(mContext.getResources().getColor(R.color.color7));
        }
        mRlFooter.setVisibility(View.INVISIBLE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Position of the footer: headers come first, then data rows, so 2 headers and 10
                // rows give 12, and the check holds once the footer itself is on screen.
                int loadPosition = mListAdapter.getIntermediaryItemCount()
                                + mListAdapter.getHeaderCount();
                // A load starts only when scrolling stops, the footer is visible, no load is
                // running, data has been set and more pages exist. isLoadingMore is set before
                // loadMore so later scroll events don't repeat the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition >= loadPosition && !isLoadingMore&& mListData != null && isHasMore) {
                    isLoadingMore = true;
                    showFooterLoading();
                    loadMore();

                } else if (mListData != null && !isHasMore) {
                    showNoMoreView();
                } else if (lastVisiblePosition >= loadPosition && !isLoadingMore) {
                    if (mListData != null) {

                    }
                }
            }
        });
    }


    /**
     * Forwards to the listener; does nothing when none is set.
     */
    public void loadMore() {
        if (mLoadMoreLinster != null) {
            mLoadMoreLinster.loadMore();
        }
    }




    public void showMoreView() {
        // With no data the footer becomes GONE and the visibility check below fails. A footer that
        // is VISIBLE stays VISIBLE, since isContentOverScreen returns isHasData, and only loses
        // its spinner.
        if (mRlFooter != null) {
            if (!isHasData) {
                mRlFooter.setVisibility(View.GONE);
            }
            if (mRlFooter.getVisibility() == View.VISIBLE) {
                if (isContentOverScreen()) {
                    mRlFooter.setVisibility(View.VISIBLE);
                } else {
                    if (!isHasData) {
                        mRlFooter.setVisibility(View.GONE);
                    } else {
                        mRlFooter.setVisibility(View.INVISIBLE);
                    }
                }
                mPbFooter.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Uses GONE, which frees the footer's space; invisibleFooter below uses INVISIBLE, which keeps
     * it.
     */
    public void hideFooter() {
        if (mTvFooter != null) {
            mRlFooter.setVisibility(View.GONE);
        }
    }

    public void invisibleFooter() {
        if (mTvFooter != null) {
            mRlFooter.setVisibility(View.INVISIBLE);
        }
    }

    public void showFooterLoading() {

        if (mTvFooter != null) {
            //保证刷新加载的数据之后，实际数据还是达不到一屏时FooterView始终显示

            if(isContentOverScreen()){
                mRlFooter.setVisibility(View.VISIBLE);
            } else{
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mTvFooter.setText(R.string.el_channel_loading);
            mPbFooter.setVisibility(View.VISIBLE);
        }
    }

    /*
     *展示数据已加载完成页面
     */
    public void showNoMoreView() {
        // Clears the in-progress flag first. With the footer turned off it is hidden and the text
        // is left as is. Otherwise visibility follows isHasData, and the text is mNoMoreValue, or
        // el_channel_no_more_data when that is blank.
        isLoadingMore = false;
        if (mRlFooter != null) {
            if (!isShowMore){
                mRlFooter.setVisibility(View.GONE);
                return;
            }else{
                if (isContentOverScreen()) {
                    mRlFooter.setVisibility(View.VISIBLE);
                } else {
                    if (!isHasData) {
                        mRlFooter.setVisibility(View.GONE);
                    } else {
                        mRlFooter.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (isShowMore) {
                mPbFooter.setVisibility(View.GONE);
                if (StringUtil.isNotBlank(mNoMoreValue)) {
                    mTvFooter.setText(mNoMoreValue);
                } else {
                    mTvFooter.setText(com.nd.hy.ele.channel.R.string.el_channel_no_more_data);
                }
            }
        }
    }

    public void showErrFooterLoading() {
        // Ends the load without changing footer visibility and shows the el_channel_more text
        // without a spinner. Because isLoadingMore is cleared, scrolling to the footer again
        // repeats the request.
        isLoadingMore = false;
        if (mRlFooter != null) {
            mTvFooter.setText(R.string.el_channel_more);
            mPbFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Measures nothing: it returns isHasData, so every footer choice based on it follows that
     * flag.
     */
    private boolean isContentOverScreen() {
        if(isHasData){
            return true;
        }
        return false;
    }


}
