package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent X5 (TBS) SDK's WebView (the build does not take Central's tbssdk). No X5 core, so
 * the SDK version is 0. Pages load in a system WebView that the stand-in holds as its only child.
 */
public class WebView extends FrameLayout {

    private android.webkit.WebView mSystemWebView;

    public WebView(Context context) {
        super(context);
    }

    public static int getTbsSDKVersion(Context context) {
        return 0;
    }

    private android.webkit.WebView getSystemWebView() {
        if (mSystemWebView == null) {
            mSystemWebView = new android.webkit.WebView(getContext());
            addView(mSystemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return mSystemWebView;
    }

    public WebSettings getSettings() {
        return new WebSettings(getSystemWebView().getSettings());
    }

    public void loadUrl(String url) {
        getSystemWebView().loadUrl(url);
    }

    public String getUrl() {
        return getSystemWebView().getUrl();
    }

    public void addJavascriptInterface(Object object, String name) {
        getSystemWebView().addJavascriptInterface(object, name);
    }

    public void setWebChromeClient(final WebChromeClient client) {
        getSystemWebView().setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }
}
