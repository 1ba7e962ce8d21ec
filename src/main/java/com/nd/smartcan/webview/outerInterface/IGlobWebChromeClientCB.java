package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

import com.nd.smartcan.webview.global.CommonConsoleMessage;

/**
 * 与内核无关的WebChromeClient回调
 */
public interface IGlobWebChromeClientCB {

    void onProgressChanged(IGlobWebView view, int progress);

    void onReceivedTitle(IGlobWebView view, String title);

    void onReceivedIcon(IGlobWebView view, Bitmap icon);

    /**
     * js调用prompt，用于js与原生的通信
     */
    boolean onJsPrompt(IGlobWebView view, String url, String message, String defaultValue, IGlobJsPromptResult result);

    boolean onConsoleMessage(CommonConsoleMessage consoleMessage);
}
