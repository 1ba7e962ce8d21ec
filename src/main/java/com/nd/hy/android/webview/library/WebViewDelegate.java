package com.nd.hy.android.webview.library;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 的链式设置
 * <pre>
 * WebViewDelegate.target(webView).defaultSettings().disableZoom().setWebViewClient(client).go(url);
 * </pre>
 */
public class WebViewDelegate {

    private final WebView mWebView;

    private WebViewDelegate(WebView webView) {
        mWebView = webView;
    }

    public static WebViewDelegate target(WebView webView) {
        return new WebViewDelegate(webView);
    }

    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }

    /**
     * 常用设置: 启用 JavaScript 和 DOM 存储, 页面按宽度适配, 可缩放（不显示缩放按钮）
     */
    public WebViewDelegate defaultSettings() {
        WebSettings settings = mWebView.getSettings();
        enableJavaScript();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        return this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewDelegate enableJavaScript() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    public WebViewDelegate disableZoom() {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        return this;
    }

    public WebViewDelegate setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
        return this;
    }

    public WebViewDelegate setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
        return this;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public WebViewDelegate addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    /**
     * 打开地址
     */
    public WebViewDelegate go(String url) {
        mWebView.loadUrl(url);
        return this;
    }
}
