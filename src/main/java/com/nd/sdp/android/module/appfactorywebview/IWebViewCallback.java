package com.nd.sdp.android.module.appfactorywebview;

/**
 * BaseWebView 的页面回调：加载进度和页面标题
 */
@Deprecated
public interface IWebViewCallback {

    /**
     * @param progress 加载进度 0-100
     */
    void isDoLoading(int progress);

    void onReceivedTitle(String title);
}
