/*
 * Generic React host view that wraps a web engine view of type W, driven by a client of type C.
 * Subclasses supply the engine-specific loading, navigation and settings calls. This base holds
 * the state they share: the wrapped view, the messaging flag, the injected script and the current
 * client. As a lifecycle listener it reacts only to host destruction, which runs the subclass
 * cleanup; resume and pause are ignored.
 */
package com.nd.sdp.android.rncommon.WebViewInterface;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.HashMap;

import javax.annotation.Nullable;

public abstract class BaseWebView<W, C extends BaseWebViewClient> extends FrameLayout implements LifecycleEventListener {

    protected static final String BRIDGE_NAME = "__REACT_WEB_VIEW_BRIDGE";

    /**
     * Never assigned here; stays null until a subclass sets it, and getWebView returns it as-is.
     */
    protected W mWebView;

    /**
     * Starts false; only subclass code changes it.
     */
    protected boolean messagingEnabled = false;

    @Nullable
    protected C mReactWebViewClient;

    @Nullable
    protected String injectedJS;

    public BaseWebView(Context context) {
        super(context);
    }

    public abstract void cleanupCallbacksAndDestroy();

    public abstract Object getSettings();

    public abstract void setDomStorageEnabled(boolean domStorageEnabled);

    public abstract String getUrl();

    public abstract void setAllowUniversalAccessFromFileURLs(boolean allowUniversalAccessFromFileURLs);

    public abstract void setMixedContentMode(int mixedContentMode);

    public abstract void setMessagingEnabled(boolean messagingEnabled);

    public abstract void loadUrl(String s);

    public abstract void loadUrl(String s, HashMap<String, String> headers);

    public abstract void loadDataWithBaseURL(String baseUrl, String s, String s1, String s2, String s3);

    /**
     * The client is registered on the engine view first, then stored. The cast to C is erased to
     * BaseWebViewClient, so a client of another type throws ClassCastException here, after it has
     * already been set on the engine view.
     */
    public void setWebViewClient(IWebView webView, IWebView.IWebClient client){
        webView.setWebClient(client);
        this.mReactWebViewClient = (C)client;
    }

    @Nullable
    public C getReactWebViewClient() {
        return mReactWebViewClient;
    }

    public abstract void goForward();

    public abstract void reload();

    public abstract void stopLoading();

    public abstract void postUrl(String url, byte[] postData);

    public abstract void loadData(String html, String mimeType, String encoding);

    public abstract void setUserAgentString(String ua);

    public abstract void setSaveFormDataDisabled(boolean disabled);

    public abstract void setScalesPageToFit(boolean enabled);

    public abstract void setUseWideViewPort(boolean enabled);

    public abstract void setJavaScriptEnabled(boolean enabled);

    public abstract void setSaveFormData(boolean enabled);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean enabled);

    public abstract void setThirdPartyCookiesEnabled(boolean enabled);

    /**
     * Ignored unless a subclass overrides it.
     */
    public void setOnContentSizeChange(boolean on) {

    }

    public W getWebView(){
        return mWebView;
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Host teardown releases the engine through the subclass cleanup; no other lifecycle event
        // does.
        cleanupCallbacksAndDestroy();
    }

    /**
     * Only stored here, and null is accepted.
     */
    public void setInjectedJavaScript(@Nullable String injectedJS) {
        this.injectedJS = injectedJS;
    }
}
