/*
 * Declares the screen contract a caller drives for content of type T: showing the content, the
 * refresh, loading, empty and failure states, toast messages, pull-to-refresh wiring and toggling,
 * and access to the host Activity.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface BaseViewBridge<T> {

    void showContent(T t);

    void showRefresh();

    void dismissRefresh();

    void showLoading();

    void showEmpty();

    void showLoadFail();

    void showToast(String errorHint);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener);

    void setRefreshEnable(boolean b);

    Activity getActivity();
}
