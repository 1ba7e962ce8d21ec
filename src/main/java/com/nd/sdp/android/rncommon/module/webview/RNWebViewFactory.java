/*
 * Chooses the web view implementation at runtime. It tries to load and construct an X5 web view
 * class by reflection and falls back to ReactWebView when that yields nothing. Only the fallback
 * path binds the activity for full-screen video.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.app.Activity;

import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebView;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.lang.reflect.Constructor;

public class RNWebViewFactory {

    private static final String X5_WEBVIEW_CLASS_NAME = "com.nd.sdp.android.rncommon.x5webview.ReactX5WebView";

    public static BaseWebView createWebView(ThemedReactContext context, IWebView webView, Activity activity){
        BaseWebView reactWebView = null;
        try {
            Class<?> X5WebViewClz;
            X5WebViewClz = Class.forName(X5_WEBVIEW_CLASS_NAME);
            if (X5WebViewClz != null) {
                // The class must have a public (ThemedReactContext, IWebView) constructor; any
                // failure here other than a missing class is logged as an error and also ends in
                // the system web view below.
                Constructor<?> constructor = X5WebViewClz.getConstructor(ThemedReactContext.class, IWebView.class);
                reactWebView = (BaseWebView) constructor.newInstance(context, webView);
            }
        } catch (ClassNotFoundException e) {
            Logger.d(RNWebViewFactory.class, "Use System WebView");
        } catch (Exception e) {
            Logger.e(RNWebViewFactory.class, "There is not default empty constructor in 'com.nd.sdp.android.rncommon.x5webview.ReactX5WebView' class ");
        }
        if (null == reactWebView) {
            reactWebView = new ReactWebView(context, webView);
            ((ReactWebView)reactWebView).bindActivity(activity);
        }
        return reactWebView;
    }
}
