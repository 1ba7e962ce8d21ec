package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;
import android.webkit.WebView;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

import java.util.Map;

/**
 * 对系统webview的封装
 */
public class ApfDefWebview extends WebView {

    /**
     * 日志TAG
     */
    private static String TAG = ApfDefWebview.class.getSimpleName();

    private IWebviewScrollListener webviewScrollListener = null;

    public ApfDefWebview(Context context) {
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
        if (null != webviewScrollListener) {
            webviewScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void loadUrl(String url) {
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
