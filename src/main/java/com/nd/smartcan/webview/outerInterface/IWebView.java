package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;

import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.webinterface.IBridge;

/**
 * 上层使用的WebView，屏蔽具体内核
 */
public interface IWebView extends IWebViewSettingListener {

    /**
     * 加载一个url(需要进行安全过滤)
     */
    void loadUrl(String url);

    void reload();

    void goBack();

    boolean canGoBack();

    void setVisibility(int visibility);

    /**
     * 运行js(不接收js回调结果)
     */
    void evaluateJavascript(String jsCode);

    /**
     * 运行js(接收js回调结果)
     */
    void evaluateJavascript(String jsCode, ValueCallback<String> callback);

    void onPause();

    void onResume();

    boolean requestFocus();

    void stopLoading();

    /**
     * 设置页面加载过程的回调，null为取消
     */
    void setWebClient(IWebClient webClient);

    void destroy();

    /**
     * @return 内核的webview视图
     */
    View getView();

    /**
     * @return 已经加载完成的url
     */
    String getCachedUrl();

    String getUrl();

    IBridge getJsBridge();

    /**
     * 是否开启缓存
     * @param isConnected true 为 LOAD_DEFAULT，false 为 LOAD_NO_CACHE
     */
    void cacheOpen(boolean isConnected);

    boolean hasInjectBridge();

    /**
     * @return 当前url是否已经注入过JsBridge
     */
    boolean hasInjectBridge(String source);

    void addHasInjectBridge(String source);

    void setHasInjectBridge(boolean hasInject);

    int getProgress();

    /**
     * 上位机通知webview触摸事件来自于html
     */
    void handleTouchEventFromHtml();

    boolean isHandleTouchEventFromHtml();

    int getScrollY();

    void setBackgroundColor(int color);

    /**
     * 页面加载过程的回调
     */
    interface IWebClient {

        /**
         * @return true 表示由上层处理该url，webview不再加载
         */
        boolean shouldOverrideUrlLoading(String url);

        void onLoadStared(String url);

        boolean onLoadSuccess();

        void onLoadFail(String url, int errorCode);

        void onReceivedTitle(String title);

        void onReceivedFavicon(Bitmap icon);

        /**
         * 页面加载的进度
         */
        void isDoLoading(int progress);

        void onLoadResource(String url);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                             long contentLength);

        boolean onConsoleMessage(CommonConsoleMessage consoleMessage);

        /**
         * 需要调用handler的proceed或cancel
         */
        void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error);

        void doUpdateVisitedHistory(String url, boolean isReload);

        /**
         * @return 拦截结果，null表示不拦截
         */
        IHttpRequestInterceptionBean shouldInterceptRequest(View webView, String url);
    }
}
