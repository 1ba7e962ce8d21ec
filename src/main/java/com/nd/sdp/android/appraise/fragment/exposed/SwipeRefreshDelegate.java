/*
 * Abstracts a pull-to-refresh control: enable it, and set or query its refreshing state.
 */
package com.nd.sdp.android.appraise.fragment.exposed;

/**
 * 下拉刷新代理接口
 */
public interface SwipeRefreshDelegate{
    void setEnabled(boolean enabled);
    void setRefreshing(boolean refreshing);
    boolean isRefreshing();
}
