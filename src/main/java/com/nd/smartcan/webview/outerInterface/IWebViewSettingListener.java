/*
 * Groups the scroll-bar, cache and no-image operations that IGlobWebView also declares into one
 * listener interface for central handling.
 */
package com.nd.smartcan.webview.outerInterface;

/**
 * Webview这里统一管理
 *
 */

public interface IWebViewSettingListener {

    public void setHorizontalScrollBarEnabled (boolean enabled);

    public boolean isHorizontalScrollBarEnabled();

    public void setVerticalScrollBarEnabled(boolean enabled);

    public boolean isVerticalScrollBarEnabled();

    public void clearCache();

    public void setNoImageMode(boolean isNoImageMode);
}
