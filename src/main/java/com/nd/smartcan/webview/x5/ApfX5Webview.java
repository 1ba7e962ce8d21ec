/*
 * Extends the X5 SDK WebView in two ways. Scroll changes are passed to at most one
 * IWebviewScrollListener. Both loadUrl overloads pass the URL to the SDK only when
 * WebViewUtil.isSafeUrl accepts it. Only code in this package can set or clear the listener,
 * because those methods are package-private.
 */
package com.nd.smartcan.webview.x5;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 对X5的webview的封装
 */
public class ApfX5Webview extends WebView {

    /**
     * 日志TAG
     */
    private static String TAG = ApfX5Webview.class.getSimpleName();

    /**
     * Registering again replaces the previous listener; while it is null, scroll events are only
     * logged.
     */
    private IWebviewScrollListener webviewScrollListener = null;

    public ApfX5Webview(Context context) {
        super(context);
    }

    /**
     * 注册webview滚动监听接口
     *
     * @param webviewScrollListener webview滚动监听接口
     */
    void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {
        this.webviewScrollListener = webviewScrollListener;
    }

    /**
     * 反注册接口
     */
    void unRegisterWebviewScrollListener() {
        this.webviewScrollListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Super runs first, so the view's own scroll handling finishes before the listener gets
        // the same four offsets; with no listener, a warning is logged on every scroll change.
        if (null != webviewScrollListener) {
            webviewScrollListener.onScrollChanged(l, t, oldl, oldt);
        } else {
            Logger.w(TAG, "onScrollChanged: can not find the webviewScrollListener from webviewActivity");
        }
    }

    @Override
    public void loadUrl(String url) {
        // A rejected URL is simply not loaded: the method logs and returns, with no exception for
        // the caller.
        if (WebViewUtil.isSafeUrl(url)) {
            super.loadUrl(url);
        } else {
            Logger.w(TAG, url + "存在跨域访问漏洞(CNVD-2017-36682)安全问题");
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> map) {
        if (WebViewUtil.isSafeUrl(url)) {
            super.loadUrl(url, map);
        } else {
            Logger.w(TAG, url + "存在跨域访问漏洞(CNVD-2017-36682)安全问题");
        }
    }
}
