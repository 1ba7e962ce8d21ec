package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

/**
 * 与内核无关的WebViewClient回调
 */
public interface IGlobWebViewClientCB {

    boolean shouldOverrideUrlLoading(IGlobWebView webView, String url);

    void onPageStarted(IGlobWebView view, String url, Bitmap favicon);

    void onPageFinished(IGlobWebView view, String url);

    /**
     * @return 替换的资源，null表示不拦截
     */
    IGlobWebResourceResponse shouldInterceptRequest(IGlobWebView view, String url);

    void onReceivedError(IGlobWebView view, int errorCode, String description, String failingUrl);

    /**
     * 需要调用handler的proceed或cancel
     */
    void onReceivedSslError(IGlobWebView view, ISslErrorHandler handler, ISslError error);

    void doUpdateVisitedHistory(IGlobWebView view, String url, boolean isReload);
}
