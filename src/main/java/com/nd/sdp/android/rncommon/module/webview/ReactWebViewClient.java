/*
 * Turns load callbacks from the IWebView into React Native events for the ReactWebView that holds
 * the WebView. onLoadStared resets the failure flag and sends a start event. onLoadSuccess runs
 * the injected script and the bridge, then sends a finish event unless the load failed, while
 * onLoadFail sends a finish event and then an error event. loadUrl and mLastLoadFailed carry state
 * between these callbacks.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.content.Context;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebViewClient;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingErrorEvent;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingFinishEvent;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingStartEvent;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.webview.outerInterface.IWebView;

public class ReactWebViewClient extends BaseWebViewClient {

    protected ReactWebViewClient(IWebView iWebView) {
        super(iWebView);
    }

    protected void emitFinishEvent(WebView webView, String url) {
        ReactWebView.dispatchEvent(
                (ReactWebView)webView.getParent(),
                new TopLoadingFinishEvent(
                        getViewId(),
                        createWebViewEvent(webView, url)));
    }

    protected WritableMap createWebViewEvent(WebView webView, String url) {
        WritableMap event = Arguments.createMap();
        event.putDouble("target", getViewId());
        event.putString("url", url);
        // For example, progress 60 with no failure gives loading true, and a failed load gives
        // false whatever the progress.
        event.putBoolean("loading", !mLastLoadFailed && webView.getProgress() != 100);
        event.putString("title", webView.getTitle());
        event.putBoolean("canGoBack", webView.canGoBack());
        event.putBoolean("canGoForward", webView.canGoForward());
        return event;
    }

    @Override
    protected int getViewId() {
        // While the WebView has no ReactWebView parent, 0 is used as the view id.
        if (null ==  getWebView()) {
            return 0;
        }
        return getWebView().getId();
    }

    @Override
    protected Context getContext() {
        return getWebView().getContext();
    }

    ReactWebView getWebView() {
        return (ReactWebView)webView.getView().getParent();
    }

    @Override
    public void onLoadStared(String loadArg){
        loadUrl = loadArg;
        mLastLoadFailed = false;
        ReactWebView.dispatchEvent(
                getWebView(),
                new TopLoadingStartEvent(
                        getViewId(),
                        createWebViewEvent(getWebView().getWebView(), loadArg)));
    }

    @Override
    public boolean onLoadSuccess() {
        // After a failure, onLoadFail has already sent the finish event, so success is ignored
        // until onLoadStared clears the flag.
        if (!mLastLoadFailed) {
            ReactWebView reactWebView = getWebView();
            reactWebView.callInjectedJavaScript();
            reactWebView.linkBridge();
            emitFinishEvent(getWebView().getWebView(), loadUrl);
        }
        return false;
    }

    @Override
    public void onLoadFail(String failingUrl, int errCode) {
        mLastLoadFailed = true;
        // The finish event goes out before the error event; both use the failing URL, and the
        // error payload adds the code.
        emitFinishEvent(getWebView().getWebView(), failingUrl);

        WritableMap eventData = createWebViewEvent(getWebView().getWebView(), failingUrl);
        eventData.putDouble("code", errCode);
        ReactWebView.dispatchEvent(
                getWebView(),
                new TopLoadingErrorEvent(getViewId(), eventData));
    }

    @Override
    public boolean shouldOverrideUrlLoading(String loadArg) {
        return WebViewUtils.shouldOverrideUrlLoading(getWebView().getContext(), webView, loadArg);
    }
}
