/*
 * Describes a web view independently of the engine behind it. It covers lifecycle, navigation,
 * scroll bars, JavaScript bridging and execution, settings and callbacks. Callbacks and settings
 * are passed as the project's own interfaces, so implementations translate between these and their
 * engine's types.
 */
package com.nd.smartcan.webview.outerInterface;

import android.view.View;
import android.webkit.ValueCallback;

@Deprecated
public interface IGlobWebView {

    void onPause();
    void onResume();
    void setDownloadListener(IGlobDownloadListenerCB downloadCb);
    void setDispatchTouchEventCB(IDispatchTouchEventCB cb);

    void destroy();

    /**
     * 设置WebViewClient
     * @param webviewClient WebViewClient回调
     */
    void setWebViewClient (IGlobWebViewClientCB webviewClient);

    /**
     * 设置WebChromeClient
     * @param webChromeClient WebChromeClient回调
     */
    void setWebChromeClient (IGlobWebChromeClientCB webChromeClient);


    void loadUrl (String url);
    boolean canGoBack ();
    void goBack ();
    void setBackgroundColor (int color);
    void stopLoading ();

    /**
     * 获取加载进度
     * @return 加载进度
     */
    int getProgress ();

    /**
     * 重新加载
     */
    void reload ();

    void clearCache();

    /**
     * 设置WebView初始的缩放率（百分比）
     * @param scaleInPercent 缩放百分比
     */
    public void setInitialScale (int scaleInPercent);

    void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled);

    void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled);

    boolean isVerticalScrollBarEnabled();

    boolean isHorizontalScrollBarEnabled();

    void setVisibility (int visibility);

    /**
     * Returns the underlying Android View, which is the object to place in a layout, as distinct
     * from this wrapper interface.
     */
    View getWebView();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface (String name);

    IGlobWebSettings getSettings();

    String getUrl();

    /**
     * @return 垂直滚动位置
     */
    int getScrollY();

    boolean requestFocus();

    void setWebContentsDebuggingEnabled (boolean debug);

    void setNoImageMode(boolean isNoImageMode);

    /**
     * Takes the script and a String ValueCallback, the same shape as evaluateJavascript below.
     */
    void runJavascript(String js ,ValueCallback<String> callback);//execute javascript
    /** 异步执行javaScript脚本，无返回值
     * @param js 脚本内容
     * @param callback 执行结果回调
     */
    void evaluateJavascript(String js , ValueCallback<String> callback);
}
