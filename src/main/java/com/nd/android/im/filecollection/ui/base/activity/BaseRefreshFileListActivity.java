/*
 * Extends the paged file list with pull-to-refresh. It swaps in a layout containing a
 * SwipeRefreshLayout, finds and styles that view after the base views in initView, and in
 * initListener wires the swipe gesture to the subclass's refreshData. showRefresh and hideRefresh
 * let the presenter drive the spinner, for example during reloads that were not started by a
 * swipe.
 */
package com.nd.android.im.filecollection.ui.base.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.adapter.FileListAdapter;
import com.nd.android.im.filecollection.ui.base.presenter.IBaseRefreshFileListPresenter;

public abstract class BaseRefreshFileListActivity<T extends FileListAdapter, V extends IBaseRefreshFileListPresenter> extends BaseFileListActivity<T, V> implements IBaseRefreshFileListPresenter.IView {

    protected SwipeRefreshLayout mSrLayout;

    protected SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_base_refresh_file_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initSrLayout();
    }

    @Override
    protected void initData() {
        // Adds nothing to the base setup; the adapter and presenter are still created before
        // initListener registers the refresh callback.
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        initOnRefreshListener();
    }

    protected void initSrLayout() {
        mSrLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        mSrLayout.setColorSchemeColors(getResources().getColor(R.color.cscollection_srlayout_scheme_color));
        // The spinner starts at offset 0 and settles at the configured dimension in pixels,
        // scaling as it is pulled into view.
        mSrLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cscollection_srlayout_offset_dimen));
    }

    protected void initOnRefreshListener() {
        mOnRefreshListener = getOnRefreshListener();
        mSrLayout.setOnRefreshListener(mOnRefreshListener);
    }

    protected SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        };
    }

    @Override
    public void showRefresh() {
        mSrLayout.setRefreshing(true);
    }

    @Override
    public void hideRefresh() {
        mSrLayout.setRefreshing(false);
    }

    protected abstract void refreshData();

}
