/*
 * Extends a ListView with scroll-to-load: a footer holding a progress bar is added at
 * construction, and the list registers itself as its own scroll listener. When a scroll reaches
 * the last item, it shows the bar, sets a loading flag and calls the load-more listener. Callers
 * must call onLoadMoreComplete once their data has arrived; that hides the bar at once and clears
 * the flag after a delay, which gates the next request. A scroll listener set by a caller is kept
 * and receives every event forwarded.
 */
package com.nd.module_im.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.module_im.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implement scroll loading more data in the listview.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = "LoadMoreListView";

    private LayoutInflater mInflater;
    private RelativeLayout mFooterView;
    //Progressbar in footer layout.
    private ProgressBar mProgressBarLoadMore;
    //Whether the data is loading..
    private boolean mIsLoadingMore = false;

    /**
     * Last scroll state seen; it starts at 0, which equals SCROLL_STATE_IDLE.
     */
    private int mCurrentScrollState;

    private OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(R.layout.im_chat_load_more_footer, this, false);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progressBar);
        addFooterView(mFooterView);
        // Uses the super version because the override below only stores the caller's listener; the
        // list itself stays the registered listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        mOnScrollListener = scrollListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener moreListener) {
        mOnLoadMoreListener = moreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mOnLoadMoreListener != null) {
            // The footer counts as an item, so equality means every row and the footer fit on
            // screen; there is nothing more to reach, and the bar is hidden.
            if (visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }
            // Example: first 10, visible 6 and total 16 give 16 >= 16, so the last item, the
            // footer, is in view.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

            //滑到底部时会自动加载更多
            if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                // Requiring a non-idle state stops onScroll calls made while the list is at rest
                // from starting a load, and the flag blocks repeats until completion.
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                mIsLoadingMore = true;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Redraws every visible row once scrolling stops.
            view.invalidateViews();
        }
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Public so a load can be triggered by hand; it neither sets the loading flag nor shows the
     * bar.
     */
    public void onLoadMore() {
        Logger.i(TAG, "onLoadMore");
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        // The flag returns to false 1500 ms later on the main thread, so during that time
        // scrolling cannot start another load, though the bar is already hidden; errors from the
        // delay are ignored.
        Observable.just(false)
                .delay(1500, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLoadingMore) {
                        mIsLoadingMore = isLoadingMore;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                });
        mProgressBarLoadMore.setVisibility(View.GONE);
    }
}
