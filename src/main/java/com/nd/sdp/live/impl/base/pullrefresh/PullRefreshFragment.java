package com.nd.sdp.live.impl.base.pullrefresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.BaseFragment;

/**
 * 下拉刷新 + 滑到底部加载更多的列表页。子类给出布局、控件 id、LayoutManager、adapter 和加载更多监听，
 * 这里在 onViewCreated 里把它们接起来。
 */
public abstract class PullRefreshFragment<A extends PullRefreshAdapter> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecycleView;

    protected A adapter;
    protected EndOnScrollListener mEndOnScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    public abstract int getLayoutRes();

    public abstract int getRecycleViewId();

    public abstract int getSwipeRefreshLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView = (RecyclerView) view.findViewById(getRecycleViewId());
        mRecycleView.setLayoutManager(getLayoutManager());
        initEndOnScrollListener();

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.live_refresh_scheme));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = getAdapter();
        mRecycleView.setAdapter(adapter);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract void initEndOnScrollListener();

    public abstract A getAdapter();
}
