/*
 * Adds a "load more" footer to a RecyclerView whose adapter supports footers, and asks a listener
 * for the next page when scrolling settles on the last content item. The constructors inflate the
 * footer, attach it to the adapter and install the scroll listeners. The caller then reports each
 * page through setListData, which records whether more pages or any data exist. Those flags,
 * together with isLoadingMore and isScrollToBottom, decide whether the footer shows a spinner, a
 * "no more" message or nothing. When an optional NestedScrollView wraps the list, its scroll
 * position also gates loading.
 */
package com.nd.hy.ele.stickly.recyclerview;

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
import com.nd.hy.ele.stickly.recyclerview.util.StringUtil;

import java.util.List;

public class TickyRecyclerViewMore<T> {

  protected View mFooterView;
  protected CircularProgressBar mPbFooter;
  protected TextView mTvFooter;

  /**
   * 数据列表
   */
  List<T> mListData;
  protected int mTotalCount = 0;
  /**
   * Only the NestedScrollView listener changes this, so without a container it stays true and
   * never blocks loading.
   */
  private boolean isScrollToBottom = true;

  public NestedScrollView mNsVContainer;
  Context mContext;
  LinearLayoutManager mLayoutManager;
  RecyclerView mRecyclerView;
  /**
   * Read as a color resource id, not as a color value; 0 means the default color resource is used.
   */
  int BackgroundColor = 0;
  /**
   * 数据Adapter
   */
  protected StickyRecyclerViewHeaderFooterAdapter mListAdapter;
  protected boolean isHasMore = false;
  protected boolean isHasData = true;
  protected boolean isLoadingMore = false;

  LoadDataMoreeLinster mLoadMoreLinster;
  public String mNoMoreValue;
  protected RelativeLayout mRlFooter;

  public TickyRecyclerViewMore(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    // The list must already have a LinearLayoutManager and a footer-capable adapter, or these
    // casts throw ClassCastException.
    mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
    mContext = recyclerView.getContext();
    this.mListAdapter = (StickyRecyclerViewHeaderFooterAdapter) recyclerView.getAdapter();
    initMoreView();
  }

  public TickyRecyclerViewMore(RecyclerView recyclerView,
      StickyRecyclerViewHeaderFooterAdapter adapter) {
    mRecyclerView = recyclerView;
    mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
    mContext = recyclerView.getContext();
    this.mListAdapter = adapter;
    if(mNsVContainer == null){
      isScrollToBottom = true;
    }
    initMoreView();
  }

  public TickyRecyclerViewMore(RecyclerView recyclerView,
      StickyRecyclerViewHeaderFooterAdapter adapter, NestedScrollView nsVContainer,
      String noMoreValue) {
    this(recyclerView, adapter, nsVContainer, noMoreValue, 0);

  }

  public TickyRecyclerViewMore(RecyclerView recyclerView,
      StickyRecyclerViewHeaderFooterAdapter adapter, NestedScrollView nsVContainer,
      String noMoreValue, int color) {
    this.BackgroundColor = color;
    mRecyclerView = recyclerView;
    mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
    mContext = recyclerView.getContext();
    this.mListAdapter = adapter;
    this.mNsVContainer = nsVContainer;
    if (nsVContainer == null) {
      isScrollToBottom = true;
    }
    this.mNoMoreValue = noMoreValue;
    initMoreView();
  }

  /**
   * Call after each page arrives, since it clears isLoadingMore and so re-enables the scroll
   * trigger. Without a NestedScrollView only the first visibility pass runs. With one, a page that
   * still has more hides the footer as INVISIBLE. Any exception is logged and swallowed.
   */
  public void setListData(List<T> listData, boolean isHasMore, boolean isHasData) {
    try {
      this.isHasMore = isHasMore;
      this.isHasData = isHasData;
      mListData = listData;
      isLoadingMore = false;
      if (!isHasData) {
        mRlFooter.setVisibility(View.GONE);
      } else {
        if (!isHasMore) {
          showNoMoreView();
        }
      }
      if (mNsVContainer == null) {
        return;
      } else {
        if (!isHasData) {
          mRlFooter.setVisibility(View.GONE);
        } else {
          if ((mListData != null) && !isHasMore) {
            showNoMoreView();
          } else {
            mRlFooter.setVisibility(View.INVISIBLE);
          }
        }
      }
    } catch (Exception e) {
      Ln.d(e.getMessage());
    }
  }

  public void setLoadMoreLinster(LoadDataMoreeLinster loadMoreLinster) {
    this.mLoadMoreLinster = loadMoreLinster;
  }

  public void isLoadingMore(boolean isLoadingMore) {
    this.isLoadingMore = isLoadingMore;
  }

  public void initMoreView() {
    // Must run after mContext, mListAdapter and mNsVContainer are set, because every constructor
    // reads them here.
    mFooterView = LayoutInflater.from(mContext)
        .inflate(R.layout.el_channel_include_footer_view, null);
    mTvFooter = (TextView) mFooterView.findViewById(R.id.tv_foot_message);
    mPbFooter = (CircularProgressBar) mFooterView.findViewById(R.id.pb_foot_loader);
    mRlFooter = (RelativeLayout) mFooterView.findViewById(R.id.footer_view);
    mListAdapter.addFooter(mFooterView);
    if(BackgroundColor != 0) {
      mFooterView.setBackgroundColor(mContext.getResources().getColor(BackgroundColor));
    }else{
      mFooterView.setBackgroundColor(mContext.getResources().getColor(R.color.color7));
    }
    // A wrapped list starts with the footer GONE, so it takes no space; a plain list keeps its
    // space with INVISIBLE.
    if (mNsVContainer != null) {
      mRlFooter.setVisibility(View.GONE);
    } else {
      mRlFooter.setVisibility(View.INVISIBLE);
    }

    if (mNsVContainer != null) {
      mNsVContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
            int oldScrollY) {
          // The view is at the bottom only when scrollY is exactly the content height minus the
          // viewport. For example, content 2000 and viewport 800 give bottom at 1200.
          if (scrollY
              == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            isScrollToBottom = true;
          } else {
            isScrollToBottom = false;
          }

        }
      });
    }

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView rv, int newState) {
        final int lastItem = mLayoutManager.findLastVisibleItemPosition();
        // Adapter positions run headers, then content, then footers. So position - 1 is the last
        // content item. For example, 1 header and 10 items give 11, and loading fires once item 10
        // is visible.
        int position = mListAdapter.getHeaderCount() + mListAdapter.getIntermediaryItemCount();
        if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (lastItem >= position - 1)
            && !isLoadingMore
            && (mListData != null) && isHasMore && isScrollToBottom) {
          // Set before calling the listener so later idle events do not request the same page
          // again.
          isLoadingMore = true;
          showFooterLoading();
          loadMore();
        } else if ((mListData != null) && !isHasMore) {
          showNoMoreView();
        } else if ((lastItem >= position - 1) && !isLoadingMore && (mListData != null)) {
          if (mTotalCount > mListData.size()) {
          }
        }
      }
    });
  }

  public void loadMore() {
    if (mLoadMoreLinster != null) {
      mLoadMoreLinster.loadMore();
    }
  }

  /**
   * Only changes anything when the footer is already VISIBLE; it then hides the spinner and keeps
   * or drops the footer by data state.
   */
  public void showMoreView() {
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

  /**
   * The text and spinner are set even when the footer is left INVISIBLE, so they are ready when it
   * becomes visible.
   */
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
    // Clearing the flag here lets a later setListData with more pages resume triggering.
    isLoadingMore = false;
    if (mRlFooter != null) {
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
      // A caller-supplied message replaces the default string unless it is blank.
      if (StringUtil.isNotBlank(mNoMoreValue)) {
        mTvFooter.setText(mNoMoreValue);
      } else {
        mTvFooter.setText(R.string.el_channel_no_more_data);
      }
    }
  }

  public void showErrFooterLoading() {
    // Clears the loading flag so the next idle scroll at the end retries. The footer's visibility
    // is left as it was.
    isLoadingMore = false;
    if (mRlFooter != null) {
      mTvFooter.setText(R.string.el_channel_more);
      mPbFooter.setVisibility(View.GONE);
    }
  }

  /**
   * Returns false only when there is no data, and true in every other case.
   */
  private boolean isContentOverScreen() {
    if (!isHasData) {
      return false;
    }
    if (mNsVContainer != null) {

    }
    return true;
  }

  /**
   * Returns a Builder that only holds the given RecyclerView.
   */
  public static Builder with(RecyclerView recyclerView) {

    return new Builder(recyclerView);
  }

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

  /**
   * Called by loadMore, which skips the call when no listener is set.
   */
  public interface LoadDataMoreeLinster {

    void loadMore();
  }


}
