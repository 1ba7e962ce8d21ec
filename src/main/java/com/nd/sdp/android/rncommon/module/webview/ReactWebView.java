/*
 * Wraps an Android WebView taken from an IWebView as a React Native view. The constructor adds it
 * full-size and installs a ReactWebViewClient, and most overrides forward straight to the WebView
 * or its settings. With messaging on, an interface named __REACT_WEB_VIEW_BRIDGE is registered and
 * linkBridge replaces window.postMessage, so page messages reach onMessage and go to JavaScript as
 * TopMessageEvent. The client calls callInjectedJavaScript and linkBridge after each successful
 * load.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebView;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopMessageEvent;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.HashMap;

/**
 * Wrapper class around Android's WebView.
 */
public class ReactWebView extends BaseWebView<WebView, ReactWebViewClient> {

    public ReactWebView(ThemedReactContext reactContext, IWebView webView) {
        super(reactContext);

        // The IWebView's view must be an android.webkit.WebView, or this cast throws.
        mWebView = (WebView) webView.getView();
        addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ReactWebViewClient finds this wrapper through the WebView's parent, so the addView above
        // has to come first.
        setWebViewClient(webView, new ReactWebViewClient(webView));
    }

    /**
     * Handles full screen video playing for the WebView.
     * @param activity need to handling full screen playing for WebView.
     */
    public void bindActivity(Activity activity) {
        new VideoFullScreenHelper(activity).bind(this);
    }

    protected class ReactWebViewBridge {
        ReactWebView webView;

        ReactWebViewBridge(ReactWebView w) {
            webView = w;
        }

        /**
         * Called from page JavaScript on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            webView.onMessage(message);
        }
    }

    @Override
    public void cleanupCallbacksAndDestroy() {
        // The client is detached before destroy so no load callbacks reach it during teardown.
        mWebView.setWebViewClient(null);
        mWebView.destroy();
    }

    @Override
    public Object getSettings() {
        return mWebView.getSettings();
    }

    @Override
    public void setMessagingEnabled(boolean enabled) {
        // A repeated call with the current value returns early, so the interface is not added
        // twice in a row.
        if (messagingEnabled == enabled) {
            return;
        }

        messagingEnabled = enabled;
        if (enabled) {
            mWebView.addJavascriptInterface(createReactWebViewBridge(this), "__REACT_WEB_VIEW_BRIDGE");
            // An added interface only shows up in pages loaded afterwards, so the postMessage
            // override is also run on the current page.
            linkBridge();
        } else {
            mWebView.removeJavascriptInterface("__REACT_WEB_VIEW_BRIDGE");
        }
    }

    protected ReactWebViewBridge createReactWebViewBridge(ReactWebView webView) {
        return new ReactWebViewBridge(webView);
    }

    public void callInjectedJavaScript() {
        // Runs only when JavaScript is enabled and injectedJS is non-null and non-empty; the
        // script is wrapped in an immediately invoked function so its locals stay out of the
        // page's global scope.
        if (mWebView.getSettings().getJavaScriptEnabled() &&
                injectedJS != null &&
                !TextUtils.isEmpty(injectedJS)) {
            mWebView.loadUrl("javascript:(function() {\n" + injectedJS + ";\n})();");
        }
    }

    public void linkBridge() {
        if (messagingEnabled) {
            // Keeps the page's postMessage as window.originalPostMessage and routes each call
            // through the bridge with String(data), so a posted object arrives as "[object
            // Object]".
            mWebView.loadUrl("javascript:(window.originalPostMessage = window.postMessage,window.postMessage = function(data) {__REACT_WEB_VIEW_BRIDGE.postMessage(String(data));})");
        }
    }

    public void onMessage(String message) {
        // The event carries this view's React tag from getId so JavaScript can route it to the
        // right component.
        dispatchEvent(this, new TopMessageEvent(this.getId(), message));
    }

    protected static void dispatchEvent(ReactWebView webView, Event event) {
        // Relies on the view's context being a ReactContext, which the ThemedReactContext passed
        // at construction satisfies.
        ReactContext reactContext = (ReactContext) webView.getContext();
        EventDispatcher eventDispatcher =
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void setSaveFormData(boolean saveFormData) {
        mWebView.getSettings().setSaveFormData(saveFormData);
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void loadUrl(String Url, HashMap<String,String> headers) {
        mWebView.loadUrl(Url,headers);
    }

    @Override
    public void loadData(String data, String mimeType, String charset) {
        mWebView.loadData(data, mimeType, charset);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    @Override
    public void setMixedContentMode(int mode) {
        // Below API 21 the mode is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(mode);
        }
    }

    @Override
    public void goForward() {
        mWebView.goForward();
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    @Override
    public void setThirdPartyCookiesEnabled(boolean accept) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, accept);
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean iEnabled) {
        mWebView.getSettings().setJavaScriptEnabled(iEnabled);
    }

    @Override
    public void setScalesPageToFit(boolean scalesPageToFit) {
        // scalesPageToFit drives the same wide-viewport setting as setUseWideViewPort, so
        // whichever is called last wins.
        mWebView.getSettings().setUseWideViewPort(scalesPageToFit);
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        mWebView.getSettings().setDomStorageEnabled(enabled);
    }

    @Override
    public void setUseWideViewPort(boolean enabled) {
        mWebView.getSettings().setUseWideViewPort(enabled);
    }

    @Override
    public void setUserAgentString(String userAgentString) {
        mWebView.getSettings().setUserAgentString(userAgentString);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean mediaPlaybackRequiresUserGesture) {
        // Below API 17 the flag is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean allowUniversalAccessFromFileURLs) {
        // Below API 16 the setting is left at the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        }
    }

    @Override
    public void setSaveFormDataDisabled(boolean iDisabled) {
        mWebView.getSettings().setSaveFormData(iDisabled);
    }
}
