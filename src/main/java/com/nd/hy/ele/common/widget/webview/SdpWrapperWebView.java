package com.nd.hy.ele.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开 SDP 的 H5 页面：开启 js 与 DOM 存储，页面内的跳转留在本 view 中
 */
public class SdpWrapperWebView extends SafeWebView {

    public SdpWrapperWebView(Context context) {
        super(context);
        init();
    }

    public SdpWrapperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdpWrapperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
