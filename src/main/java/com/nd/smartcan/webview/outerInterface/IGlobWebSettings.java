package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的WebSettings
 */
public interface IGlobWebSettings {

    void setCacheMode(int mode);

    void setUseWideViewPort(boolean use);

    void setLoadWithOverviewMode(boolean overview);

    void setSupportZoom(boolean support);

    void setBuiltInZoomControls(boolean enabled);

    void setDisplayZoomControls(boolean enabled);

    void setJavaScriptEnabled(boolean enabled);

    void setJavaScriptCanOpenWindowsAutomatically(boolean can);

    void setAllowFileAccess(boolean allow);

    void setAllowFileAccessFromFileURLs(boolean flag);

    void setAllowUniversalAccessFromFileURLs(boolean flag);

    void setAppCachePath(String appCachePath);

    void setAppCacheEnabled(boolean flag);

    void setDatabasePath(String databasePath);

    void setDatabaseEnabled(boolean flag);

    void setDomStorageEnabled(boolean flag);

    void setDefaultTextEncodingName(String text);

    void setMixedContentMode(int mode);

    String getUserAgentString();

    void setUserAgentString(String ua);

    void setSavePassword(boolean save);
}
