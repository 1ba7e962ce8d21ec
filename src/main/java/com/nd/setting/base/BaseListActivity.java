/*
 * Extends the base activity with a pull-to-refresh list: its initView wires the list found by
 * getListViewId to the subclass adapter, refresh mode and item click hook. Down and up pulls are
 * forwarded to onListViewRefresh as true and false. Errors go to SettingErrorHelper, and
 * hideProgress ends the current refresh.
 */
package com.nd.setting.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.setting.guide.SettingErrorHelper;
import com.nd.setting.widget.refresh.PullToRefreshListView;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements IListView<T> {

    protected PullToRefreshListView mListView;

    protected List<T> mList;

    @Override
    public void initView() {
        initListView();
    }

    // ____________ ListView ____________

    protected ListView getListView() {

        // Null until initListView has run.
        return mListView == null ? null : mListView.getListView();
    }

    /**
     * 如有需要，重写该方法来更改是否支持下刷新或上加载
     *
     * @return {@link PullToRefreshListView.Mode}
     */
    protected PullToRefreshListView.Mode getMode() {

        return PullToRefreshListView.Mode.DOWN_REFRESH;
    }

    protected final void initListView() {

        // The id must name a PullToRefreshListView in the content layout; otherwise the cast fails
        // or the calls below hit null.
        mListView = (PullToRefreshListView) findViewById(getListViewId());

        // Header and footer hooks run before the adapter is attached.
        initHeaderView();

        initFooterView();

        mListView.setAdapter(getAdapter());

        mListView.setMode(getMode());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListViewItemClick(parent, view, position, id);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {
            @Override
            public void OnDownPullToRefresh() {
                onListViewRefresh(true);
            }

            @Override
            public void OnUpPullToRefresh() {
                onListViewRefresh(false);
            }
        });
    }

    protected abstract BaseListAdapter<T> getAdapter();

    // header view / footer view / item click / refresh
    protected void initHeaderView() {

    }

    protected void initFooterView() {

    }

    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * downPull is true for a pull from the top and false for a pull from the bottom, matching the
     * two listener callbacks above.
     */
    protected void onListViewRefresh(boolean downPull) {

    }

    protected abstract int getListViewId();

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

        // Stops the list's refresh indicator; showProgress has no matching action.
        mListView.onCompletedRefresh();
    }

    @Override
    public void error(Throwable throwable) {

        SettingErrorHelper.show(throwable);
    }

}
