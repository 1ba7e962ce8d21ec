package com.nd.sdp.android.rncommon.module.community.webview;

import com.facebook.react.views.webview.ReactWebViewManager;

/**
 * The web view of react-native-webview ("RNCWebView"), served by React Native's system web view
 * manager (source, injected JS, messaging, navigation commands, loading events).
 */
public class RNCWebViewManager extends ReactWebViewManager {

    public static final String RNC_REACT_CLASS = "RNCWebView";

    @Override
    public String getName() {
        return RNC_REACT_CLASS;
    }
}
