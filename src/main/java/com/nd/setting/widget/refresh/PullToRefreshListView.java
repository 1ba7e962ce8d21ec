/*
 * Wraps a ListView inside a SwipeRefreshLayout inflated from a layout resource, and sends both
 * refresh gestures to one OnPullRefreshListener. A swipe down, or doAutoRefresh, calls
 * OnDownPullToRefresh. Scrolling until the last item is visible and then stopping calls
 * OnUpPullToRefresh, but only when mMode allows it. The isLoading flag is shared by both
 * directions as a lock. The caller must call onCompletedRefresh when either load finishes, which
 * clears the lock and hides the spinner.
 */
package com.nd.setting.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnerel.nd.social.settingui.R;

/**
 * 1、实现上拉、下拉自动刷新
 * 2、普通的列表数据提供上下拉刷新
 */
public class PullToRefreshListView extends LinearLayout {
	/**
	 * 上下拉刷新监听
	 */
    public interface OnPullRefreshListener 
    {
    	/**
		 * 下拉刷新
		 */
    	void OnDownPullToRefresh();
    	/**
		 * 上拉加载更多
		 */
		void OnUpPullToRefresh();
    }
	/**
	 * 刷新模式
	 */
	public enum Mode {
		DISABLED, // 禁用上下拉
		UP_REFRESH, // 只支持上拉
		DOWN_REFRESH, // 只上持下拉
		BOTH // 支持上下拉
	}
	
	/**
	 * 列表视图
	 */
    private ListView mListView;
	/**
	 * view下拉刷新
	 */
    private SwipeRefreshLayout mSwipeLayout;
	/**
	 * 下拉刷新监听触发
	 */
    private OnPullRefreshListener mListener;
    /**
     * 是否正在加载(滑动锁)
     */
	private boolean isLoading = false;
	/**
	 * MOD_上拉加载更多 [滑动模型]
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引
	/**
	 * 刷新模式
	 */
	private Mode mMode = Mode.DOWN_REFRESH;
	
	public PullToRefreshListView(Context context)
	{
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * 初始化views
     */
    private void initViews(Context context)
    {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout to this view, so the findViewById
        // calls that follow can only succeed after this line.
        inflater.inflate(R.layout.setting_pulltorefresh_layout, this);
        //view刷新
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.pull_SwipeRefreshLayout);
        //列表
        mListView = (ListView) findViewById(R.id.pull_listView);
        
        // Both listeners need mSwipeLayout and mListView, so they are attached only after the
        // lookups above.
        initRefreshListener();
        initListViewListener();
    }

    /**
     * 初始化刷新监听
     */
    private void initRefreshListener()
    {
        // The swipe gesture reaches the listener through this path without reading mMode or
        // isLoading. The spinner stays visible until onCompletedRefresh runs.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh()
            {
                if(mListener != null)
                {
                    mListener.OnDownPullToRefresh();
                }
                
            }
        });
    }
    
	/**
     * 设置列表适配器
     * @param adapter 适配器，必传
     */
    public void setAdapter(ListAdapter adapter)
    {
        mListView.setAdapter(adapter);
    }
    
    /**
     * 
     * 设置点击事件
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        mListView.setOnItemClickListener(listener);
    }

    /**
	 * 
	 * 数据加载
	 */
	private void doLoadMore(){
		// The lock is set before the listener is called, so later idle scroll events at the bottom
		// do not start a second load. It is released only by onCompletedRefresh.
		if (null != mListener) {
			setLoading(true);
			mListener.OnUpPullToRefresh();
		}
	}
	/**
	 * 设置滑动锁
	 */
	private void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}


    /**
     * MOD_上拉加载更多 [滑动模型]
     */
    private void initListViewListener()
    {
        //监听ListView滑动的状态
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                //listView 停止滚动，并且最后一项是可视状态
                int itemLastIndex = mListView.getAdapter().getCount() - 1;
                // A load starts only when scrolling has stopped and the last item is on screen.
                // For example, with firstVisibleItem 10 and 6 visible items, onScroll stores 15.
                // An adapter with 16 entries gives itemLastIndex 15, so the two match and
                // doLoadMore runs.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemLastIndex 
                		&& !isLoading && isSupportUpRefresh())
                {
                    doLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            	//用来标记最后可视item的索引
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1; 
            }
        });
    }
    
    /**
	 * 判断是否支持下拉刷新
	 */
	private boolean isSupportDownRefresh() {
		// 如果正在刷新，直接返回false
		if (isLoading)
			return false;
		// This returns false while any load holds the lock, even in DOWN_REFRESH or BOTH mode.
		switch (mMode) {
		case DOWN_REFRESH:
		case BOTH:
			return true;
		case DISABLED:
		case UP_REFRESH:
		default:
			return false;
		}
	}
	
	/**
	 * 判断是否支持上拉加载更多
	 */
	private boolean isSupportUpRefresh() {
		// Unlike the down check, this one ignores isLoading; the scroll listener tests the lock
		// itself.
		switch (mMode) {
		case UP_REFRESH:
		case BOTH:
			return true;
		case DISABLED:
		case DOWN_REFRESH:
		default:
			return false;
		}
	}

    /**
     * 增加头部视图
     */
    public void addHeaderView(View mHeaderView)
    {
        mListView.addHeaderView(mHeaderView);
    }
    
    /**
     * 完成刷新。
     */
    public void onCompletedRefresh()
    {
        // This one call ends both directions, hiding the swipe spinner and releasing the loading
        // lock.
        mSwipeLayout.setRefreshing(false);
        setLoading(false);
    }

    /**
     * 设置刷新监听，必要
     */
    public void setOnRefreshListener(OnPullRefreshListener listener)
    {
        mListener = listener;
    }
    
    /**
     * 设置刷新模式(必要)
     * @param mode 
     */
    public void setMode(Mode mode) {
		// mMode is read at each check, so a new mode takes effect on the next scroll stop or
		// doAutoRefresh.
		this.mMode = mode;
	}
    
    /**
     * 自动触发下拉刷新
     */
    public void doAutoRefresh() {
		// Nothing is scheduled when the mode excludes pull-down or a load is already running.
		if (!isSupportDownRefresh())
			return;
		// The posted task runs on the view's thread after 500 ms.
		mSwipeLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null == mSwipeLayout) {
					return;
				}
				// This shows the spinner and takes the lock just as a real swipe would. It then
				// notifies the listener, which must later call onCompletedRefresh.
				mSwipeLayout.setRefreshing(true);
				setLoading(true);
				if (mListener != null) {
					mListener.OnDownPullToRefresh();
				}
			}
		}, 500);
	}
    
    /**
     * 返回listview
     *
     */
    public ListView getListView()
    {
        return mListView;
    }

    /**
     * 返回下拉刷新
     *
     */
    public SwipeRefreshLayout getSwipeRefreshLayout()
    {
        return mSwipeLayout;
    }
}
