/*
 * Contract a presenter uses to drive a page: deliver data of type T, switch between content,
 * empty, failure and loading states, control pull-to-refresh and show toasts.
 */
package com.nd.hy.ele.android.search.view.base;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Presenter与View之间的桥接器
 */

public interface BaseViewBridge<T> {

    /**
     * 获取Activity
     *
     * @return Activity
     */
    Activity getActivity();

    void showContent(T data);

    void showEmpty();

    void showLoadFail();

    void showLoading();

    void showRefresh();

    void dismissRefresh();

    void showToast(String toast);

    void setRefreshEnable(boolean enable);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);
}
