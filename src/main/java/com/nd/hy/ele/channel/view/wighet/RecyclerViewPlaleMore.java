package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.util.StringUtil;

import java.util.List;

/**
 * 板块页的加载更多尾部（与 baserecylerview 的 RecyclerViewMore 同样的规则，另可单独设置有无数据/更多、隐藏尾部）。
 * Adds a load-more footer to a header/footer adapter and calls the listener when the list is
 * scrolled to its end. No load starts until setListData has been given a non-null list.
 */
public class RecyclerViewPlaleMore<T> {
    /**
     * 是否滑至底部
     */
    private boolean isScrollToBottom = true;
    public boolean isShowMoreAlways = false;
    protected boolean isHasMore = false;//是否有更多数据
    protected boolean isHasData = true;//是否有数据
    protected boolean isLoadingMore = false;// 是否正在加载更多
    protected View mFooterView;// 尾部view
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    Context mContext;
    int BackgroundColor = 0;
    public String mNoMoreValue;
    protected View mPbFooter;//进度
    protected RelativeLayout mRlFooter;
    protected TextView mTvFooter;// 加载更多
    LoadDataMoreeLinster mLoadMoreLinster;
    protected RecyclerViewHeaderFooterAdapter mListAdapter;// 适配器
    List<T> mListData;
    public NestedScrollView mNsVContainer;

    public interface LoadDataMoreeLinster {
        void loadMore();
    }

    public RecyclerViewPlaleMore(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        // The layout manager must be a LinearLayoutManager and the adapter a
        // RecyclerViewHeaderFooterAdapter, otherwise these casts throw ClassCastException.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mContext = mRecyclerView.getContext();
        mListAdapter = (RecyclerViewHeaderFooterAdapter) mRecyclerView.getAdapter();
        initMoreView();
    }

    public RecyclerViewPlaleMore(RecyclerView mRecyclerView, RecyclerViewHeaderFooterAdapter mAdapter) {
        this.mRecyclerView = mRecyclerView;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mContext = mRecyclerView.getContext();
        this.mListAdapter = mAdapter;
        // mNsVContainer is still null here in this constructor, so the flag stays true, the same
        // as its field default.
        if (mNsVContainer == null) {
            isScrollToBottom = true;
        }
        initMoreView();
    }

    public RecyclerViewPlaleMore(RecyclerView mRecyclerView, RecyclerViewHeaderFooterAdapter mAdapter, NestedScrollView mNsVContainer, String noMoreValue) {
        this.mRecyclerView = mRecyclerView;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mContext = mRecyclerView.getContext();
        this.mListAdapter = mAdapter;
        this.mNsVContainer = mNsVContainer;
        if (mNsVContainer == null) {
            isScrollToBottom = true;
        }
        this.mNoMoreValue=noMoreValue;
        initMoreView();
    }

    public RecyclerViewPlaleMore(RecyclerView mRecyclerView, RecyclerViewHeaderFooterAdapter mAdapter, NestedScrollView mNsVContainer, String noMoreValue, int BackgroundColor) {
        this.mRecyclerView = mRecyclerView;
        this.BackgroundColor = BackgroundColor;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mContext = mRecyclerView.getContext();
        this.mListAdapter = mAdapter;
        this.mNsVContainer = mNsVContainer;
        if (mNsVContainer == null) {
            isScrollToBottom = true;
        }
        this.mNoMoreValue=noMoreValue;
        initMoreView();
    }
    public RecyclerViewPlaleMore(RecyclerView mRecyclerView, RecyclerViewHeaderFooterAdapter mAdapter, NestedScrollView mNsVContainer, String noMoreValue, int BackgroundColor,boolean isShowMoreAlways) {
        this.mRecyclerView = mRecyclerView;
        this.BackgroundColor = BackgroundColor;
        this.isShowMoreAlways=isShowMoreAlways;
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mContext = mRecyclerView.getContext();
        this.mListAdapter = mAdapter;
        this.mNsVContainer = mNsVContainer;
        if (mNsVContainer == null) {
            isScrollToBottom = true;
        }
        this.mNoMoreValue=noMoreValue;
        initMoreView();
    }

    public void setListData(List<T> listData, boolean isHasMore, boolean isHasData) {
        this.mListData = listData;
        isLoadingMore = false;
        this.isHasMore = isHasMore;
        this.isHasData = isHasData;

        // The first block applies in every mode. For a NestedScrollView or isShowMoreAlways, the
        // second block then decides the result. It makes the footer INVISIBLE while more data is
        // expected, so it keeps its height.
        if (isHasData == false) {
            mRlFooter.setVisibility(View.GONE);
        } else if (isHasMore == false) {
            showNoMoreView();
        }
        if (mNsVContainer != null||isShowMoreAlways) {
            if (isHasData == false) {
                mRlFooter.setVisibility(View.GONE);
            } else if (mListData != null && isHasMore == false) {
                showNoMoreView();
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLoadMoreLinster(LoadDataMoreeLinster mLoadMoreLinster) {
        this.mLoadMoreLinster = mLoadMoreLinster;
    }

    public void isLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public void initMoreView() {
        // The footer is inflated with a null parent, so layout params from the XML root are not
        // applied.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.el_channel_include_footer_view, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.tv_foot_message);
        mPbFooter = mFooterView.findViewById(R.id.pb_foot_loader);
        mRlFooter = (RelativeLayout) mFooterView.findViewById(R.id.footer_view);
        mListAdapter.addFooter(mFooterView);
        // BackgroundColor is a color resource id, not a color value. 0 means none was given and
        // falls back to color7.
        if (BackgroundColor != 0) {
            mFooterView.setBackgroundColor(mContext.getResources().getColor(BackgroundColor));
        }else {
            mFooterView.setBackgroundColor(mContext.getResources().getColor(R.color.color7));

        }

        // Inside a NestedScrollView the footer starts GONE and takes no space. Otherwise it starts
        // INVISIBLE and reserves its height.
        if (mNsVContainer != null) {
            mRlFooter.setVisibility(View.GONE);
        } else {
            mRlFooter.setVisibility(View.INVISIBLE);
        }
        if (mNsVContainer != null) {
            mNsVContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only an exact match counts as the bottom: scrollY must equal the child's
                    // height minus the container's height. While the flag is false, the
                    // RecyclerView listener starts no load.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        isScrollToBottom = true;

                    } else {
                        isScrollToBottom = false;
                    }
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // counts is the headers plus the data items, without the footer. Example: with 1
                // header and 10 items, counts is 11, and the check passes once position 10 or
                // later is visible.
                int counts = mListAdapter.getIntermediaryItemCount() + mListAdapter.getHeaderCount();

                // A load fires only when scrolling becomes idle and every guard holds. The flag is
                // set before loadMore, so repeated idle events do not request the same page twice.
                // setListData, showNoMoreView, showErrFooterLoading or isLoadingMore(false) clear
                // it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= counts - 1
                        && !isLoadingMore && mListData != null && isHasMore&&isScrollToBottom) {
                    isLoadingMore = true;
                    showFooterLoading();
                    loadMore();
                } else if (mListData != null && isHasMore == false) {
                    showNoMoreView();
                } else if (lastVisibleItem >= counts - 1
                        && !isLoadingMore && mListData != null && isHasMore && mNsVContainer != null) {
                    showFooterLoading();
                }


            }

        });

    }


    public void loadMore() {
        if (mLoadMoreLinster != null) {
            mLoadMoreLinster.loadMore();
        }
    }

    public void showMoreView() {
        // This only acts when the footer is already VISIBLE. Otherwise nothing changes, including
        // the progress bar.
        if (mRlFooter != null && mRlFooter.getVisibility() == View.VISIBLE) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                if (isHasData == false) {
                    mRlFooter.setVisibility(View.GONE);
                } else {
                    mRlFooter.setVisibility(View.INVISIBLE);
                }
            }
            mPbFooter.setVisibility(View.GONE);
        }
    }

    public void hideFooter() {
        // mTvFooter and mRlFooter are assigned together in initMoreView, so this check stands for
        // both.
        if (mTvFooter != null) {
            mRlFooter.setVisibility(View.GONE);
        }
    }

    public void showFooterLoading() {
        if (mTvFooter != null) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mTvFooter.setText(R.string.el_channel_loading);
            mPbFooter.setVisibility(View.VISIBLE);
        }
    }

    public void showNoMoreView() {
        // Clearing the flag lets a later setListData with more data trigger loading again.
        isLoadingMore = false;
        if (mRlFooter != null) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                if (isHasData == false) {
                    mRlFooter.setVisibility(View.GONE);
                } else {
                    mRlFooter.setVisibility(View.INVISIBLE);
                }
            }
            mPbFooter.setVisibility(View.GONE);
            // Blank custom text falls back to the default string resource.
            if (StringUtil.isNotBlank(mNoMoreValue)) {
                mTvFooter.setText(mNoMoreValue);
            }else {
                mTvFooter.setText(R.string.el_channel_no_more_data);
            }
        }
    }

    public void showErrFooterLoading() {
        // Footer visibility is left as it is, and only the text and spinner change. Clearing the
        // flag lets the next idle scroll retry.
        isLoadingMore = false;
        if (mRlFooter != null) {
            mTvFooter.setText(R.string.el_channel_more);
            mPbFooter.setVisibility(View.GONE);
        }
    }

    // 有数据时总是视为超出屏幕
    private boolean isContentOverScreen() {
        // This returns false only when there is no data. Every other path returns true.
        if (isHasData == false) {
            return false;
        }
        if (mNsVContainer != null) {
            return true;
        } else if (isShowMoreAlways){
            return true;
        }
        return true;
    }

    public void setHasData(boolean hasData) {
        this.isHasData = hasData;
    }

    public void setHasMore(boolean hasMore) {
        this.isHasMore = hasMore;
    }

    /**
     * 尾部占位但不显示
     */
    public void invisibleFooter() {
        if (mRlFooter != null) {
            mRlFooter.setVisibility(View.INVISIBLE);
        }
    }
}
