/*
 * Base for tabs that refresh: a subclass sets mIsRefreshing when a refresh starts and calls
 * loadFinish when loading ends, which clears the flag and notifies the optional ILoadDataListener.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import com.nd.pbl.pblcomponent.base.BaseFragment;

public abstract class LifeRefreshBaseFragment extends BaseFragment {

    protected boolean mIsRefreshing = false;// 是否正在刷新中

    protected ILoadDataListener mLoadDataListener;

    public boolean isRefreshing() {
        return this.mIsRefreshing;
    }

    public void setLoadDataListener(ILoadDataListener loadDataListener) {
        this.mLoadDataListener = loadDataListener;
    }

    abstract void onRefresh();

    /**
     * 重写加{@link #loadFinish()}加载数据
     */
    abstract void loadData();

    /**
     * Must be reached on every load outcome; otherwise isRefreshing stays true, a subclass that
     * checks it ignores later refreshes, and the listener is never told.
     */
    protected void loadFinish() {
        this.mIsRefreshing = false;
        if (this.mLoadDataListener != null) {
            this.mLoadDataListener.finish();
        }
    }

    /**
     * Called once per loadFinish call, when a listener has been set.
     */
    public interface ILoadDataListener {
        public void finish();
    }
}
