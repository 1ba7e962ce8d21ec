/*
 * Builds the common paged file list screen: a toolbar, a RecyclerView whose data adapter is
 * wrapped so it can carry a footer, and an empty-state layout. onCreate sets the layout, then runs
 * initView, initData and initListener in that order, because the adapter is attached to the
 * RecyclerView found in initView. Subclasses supply the adapter, presenter, title and
 * loadMoreData. The presenter turns paging on and off through addOnScrollListener and
 * clearOnScrollListener, which attach or drop both the scroll listener and the loading footer.
 */
package com.nd.android.im.filecollection.ui.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.adapter.FileListAdapter;
import com.nd.android.im.filecollection.ui.base.adapter.HeaderAndFooterWrapperAdapter;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseFileListPresenter;

import java.util.Arrays;

/**
 * 列表页基Activity封装<br>
 * 抽象类样例
 */
public abstract class BaseFileListActivity<T extends FileListAdapter, V extends IBaseFileListPresenter> extends BaseActivity implements IBaseFileListPresenter.IView {

    protected T mAdapter;

    protected HeaderAndFooterWrapperAdapter mWrapperAdapter;

    protected V mPresenter;

    protected RecyclerView mRecyclerView;

    protected RelativeLayout mLayoutNoData;
    protected TextView mTvNoDataTips;

    protected Toolbar mToolbar;

    /**
     * Set to true as soon as a load-more request fires and only cleared through
     * setLoadingMoreState, so the subclass or presenter must reset it when a page arrives or
     * fails, or no further pages are requested.
     */
    protected boolean mLoadingMoreState;//True:加载更多状态中 False:闲置状态

    /**
     * Built in initListener but not attached there; it only takes effect once addOnScrollListener
     * is called.
     */
    protected RecyclerView.OnScrollListener mOnScrollListener;

    protected View mFooterView;

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void switchLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setLoadingMoreState(boolean loadingMoreState) {
        this.mLoadingMoreState = loadingMoreState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResId());

        initView();
        initData();
        initListener();
    }

    @LayoutRes
    protected int getContentLayoutResId() {
        return R.layout.activity_base_file_list;
    }

    protected void initView() {
        initToolbar();
        initRecyclerView();
        initLayoutNoData();
        initFooterView();
    }

    protected void initData() {
        setToolbarTitle(getDefaultTitle());
        initAdapter();
        initPresenter();
    }

    protected void initListener() {
        initOnScrollListener();
    }

    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Up navigation is shown only when this activity is not embedded inside a parent
            // activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(getParent() == null);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    protected void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getDefaultLayoutManager());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
    }

    protected void initLayoutNoData() {
        mLayoutNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        mTvNoDataTips = (TextView) findViewById(R.id.tv_no_data_tips);
        mLayoutNoData.setVisibility(View.GONE);
    }

    protected void initFooterView() {
        // Inflated without a parent, so it is attached nowhere until addOnScrollListener hands it
        // to the wrapper adapter.
        mFooterView = getLayoutInflater().inflate(R.layout.view_footer, null);
    }

    protected RecyclerView.LayoutManager getDefaultLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    protected void initAdapter() {
        mAdapter = getAdapter();
        // The RecyclerView is bound to the wrapper rather than mAdapter, so footer changes go
        // through mWrapperAdapter and its notifyDataSetChanged.
        mWrapperAdapter = new HeaderAndFooterWrapperAdapter(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
    }

    protected void initPresenter() {
        mPresenter = getPresenter();
    }

    protected void initOnScrollListener() {
        mOnScrollListener = getOnScrollListener();
    }

    protected RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Skips the check while a request is outstanding, since onScrolled fires for every
                // scroll step.
                if (mLoadingMoreState) {
                    return;
                }
                // 最后一个可见项已到达列表末尾时开始加载更多
                int lastVisibleItemPosition = getLastVisibleItemPosition(recyclerView);
                // The count comes from the layout manager, which sees the wrapper adapter, while
                // loadMoreData receives mAdapter's own count; for example, with a last visible
                // position of 19 and 20 items in the layout manager, 19 + 1 >= 20 fires the load.
                if (lastVisibleItemPosition + 1 >= recyclerView.getLayoutManager().getItemCount()) {
                    loadMoreData(mAdapter.getItemCount());
                    setLoadingMoreState(true);
                }
            }
        };
    }

    /**
     * 获取最后一个出现的位置
     */
    private int getLastVisibleItemPosition(RecyclerView recyclerView) {
        // Stays 0 for layout managers that are neither linear nor staggered; GridLayoutManager
        // extends LinearLayoutManager and takes the first branch.
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            // A staggered grid reports one last position per span; sorting and taking the largest
            // gives the furthest item shown, e.g. spans reporting [12, 9, 14] yield 14.
            Arrays.sort(lastPositions);
            lastVisibleItemPosition = lastPositions[lastPositions.length - 1];
        }
        return lastVisibleItemPosition;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getPresenter must have returned a non-null presenter, otherwise this call throws during
        // destruction.
        mPresenter.destroy();
    }

    protected abstract T getAdapter();

    protected abstract String getDefaultTitle();

    protected abstract V getPresenter();

    @Override
    public void addOnScrollListener() {
        // Clearing first keeps repeated calls from stacking several copies of the same listener.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mWrapperAdapter.addFooterView(mFooterView);
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearOnScrollListener() {
        mRecyclerView.clearOnScrollListeners();
        mWrapperAdapter.removeFooterView();
        mWrapperAdapter.notifyDataSetChanged();
    }

    protected abstract void loadMoreData(int itemCount);

}
