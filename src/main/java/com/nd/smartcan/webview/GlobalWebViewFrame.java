/*
 * Wraps an IGlobWebView created by a component factory and exposes it through the AbsWebviewExt
 * API, adding URL filtering, JS bridge registration, settings and user agent setup, and callback
 * forwarding. The constructor creates the view, exposes the bridge and then runs initWebSetting,
 * which installs a chrome client, the inner GlobWebViewClientCBImp and a download listener. Those
 * callbacks forward page, error, SSL, history, auth and download events to whichever IWebClient
 * was last passed to setWebClient. The isError and canJsInject flags are shared between the load
 * methods and the callbacks, and they decide which notifications reach the client and when scripts
 * are injected. Many optional operations act only when the wrapped view is an AbsGlobWebViewExt
 * and do nothing otherwise.
 */
package com.nd.smartcan.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.DataCollectionHandler;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.AbsGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;
import com.nd.smartcan.webview.outerInterface.GlobComponentFactoryExt;
import com.nd.smartcan.webview.outerInterface.GlobFindListener;
import com.nd.smartcan.webview.outerInterface.IDispatchTouchEventCB;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IGlobDownloadListenerCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientAuthCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebSettings;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.utils.HasteUtil;
import com.nd.smartcan.webview.utils.consoleMessage.ConsoleMsgEventSave;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IGetFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;
import com.nd.smartcan.webview.webinterface.WebviewJsInject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the touch-dispatch callback of its own wrapped view, so dispatchTouchEvent
 * decides whether a touch is reported as handled.
 */
public final class GlobalWebViewFrame extends AbsWebviewExt implements IDispatchTouchEventCB {

    /**
     * Script-visible name of the JS bridge object; it is registered only on API levels above 17.
     */
    public static final String ANDROID_INTERFACE_NAME = "AndroidInterface";
    private static final String TAG = "GlobalWebViewFrame";
    /**
     * Second script-visible name for the same bridge object, registered after settings
     * initialization under the same API check.
     */
    private static final String VIDEO_CONTROLLER = "local_obj";
    public static String Log_DATE_FORMAT = "MM-dd HH:mm:ss.SSS";
    /**
     * Set by onReceivedError and cleared by the single-argument loadUrl and by reload; while it is
     * true, onPageStarted and onPageFinished do not notify the web client.
     */
    private boolean isError = false;
    /**
     * Fetched from the view in initWebSetting, which the constructor always calls, so it is set by
     * the time cacheOpen can be called.
     */
    private IGlobWebSettings mWebSettings;
    private AbsActivity mActivity;
    private IGlobBridge mDefJsBridge;
    /**
     * Single receiver for all forwarded events; it may be null, and every forwarding site checks
     * for that first. destroy sets it to null so that callbacks arriving late are dropped.
     */
    private IWebView.IWebClient mWebClient;
    /**
     * Set in onPageStarted and cleared once onPageFinished has run the injection scripts, so those
     * scripts run at most once per started load.
     */
    private boolean canJsInject = false;
    /**
     * Written by setHasInjectBridge, and reset to false when an injected asset cannot be opened in
     * shouldInterceptRequest.
     */
    private boolean mHasBridgeInjected = false;
    /**
     * URL from the latest onPageFinished, returned by getCachedUrl; it is updated even when the
     * load reported an error.
     */
    private String mCachedUrl;
    private IGlobComponentFactory mComponentFactory;

    private IWebConfigManager mWebConfigManager;

    /**
     * Page URLs recorded when the scanner or bridge script was served, or added through
     * addHasInjectBridge; nothing in this class removes entries, and duplicates are appended.
     */
    private List<String> mBridgeInjectedUrlList = new ArrayList<String>();

    /**
     * Read from the "remove_useragent_wv" option; when true, updateUAString strips "; wv" from the
     * base user agent.
     */
    private boolean mRemoveUserAgentWv = false;

    /**
     * Set by handleTouchEventFromHtml and cleared on the next ACTION_UP; while set, ACTION_DOWN is
     * reported as handled.
     */
    private boolean mHandleTouchFromHtml;

    /**
     * Package-visible wrapped view that every delegating method calls into.
     */
    IGlobWebView mGodWebView;

    /**
     * 带参数 options 的构造
     * @param webViewContainer
     * @param activity
     * @param control
     * @param webConfigManager
     * @param webFactory
     * @param defJsBridge
     * @param options
     */
    public GlobalWebViewFrame(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl control,
                              IWebConfigManager webConfigManager, IGlobComponentFactory webFactory, IGlobBridge defJsBridge, Map options) {
        // Kept because initWebSetting uses it to open the icon database and shouldInterceptRequest
        // uses it to build substitute responses.
        mComponentFactory = webFactory;

        //调用扩展方法
        if (webFactory instanceof GlobComponentFactoryExt) {
            GlobComponentFactoryExt webFactoryExt = (GlobComponentFactoryExt)webFactory;
            mGodWebView = webFactoryExt.createWebView(activity.getContext(), options);
        } else {
            mGodWebView = webFactory.createWebView(activity.getContext());
        }

        // With null options, as from the six-argument constructor, the flag keeps its default of
        // false. It has to be read before initWebSetting, whose updateUAString depends on it.
        if (null != options) {
            mRemoveUserAgentWv = HasteUtil.getBoolean(options, "remove_useragent_wv", false);
            Logger.d(TAG, "获取参数 useragent wv 是否移除：" + mRemoveUserAgentWv);
        }

        // Routes the view's touch dispatch through dispatchTouchEvent in this class.
        mGodWebView.setDispatchTouchEventCB(this);

        mActivity = activity;
        mWebConfigManager = webConfigManager;
        mDefJsBridge = defJsBridge;
        // The bridge is initialized with the container, activity and access control before it is
        // exposed to script.
        mDefJsBridge.init(webViewContainer, mActivity, control);

        // On API 17 and lower, the bridge is not registered under this name or under the second
        // one.
        if (Build.VERSION.SDK_INT > 17) {
            mGodWebView.addJavascriptInterface(mDefJsBridge, ANDROID_INTERFACE_NAME);
        }
        // 删除JS接口，防止被人为注册JS
        if (Build.VERSION.SDK_INT < 19) {
            mGodWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mGodWebView.removeJavascriptInterface("accessibility");
            mGodWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        // Registers the console-message saver under the "webview_consoleMsg" key, built from the
        // application context.
        DataCollectionHandler.addEventSave("webview_consoleMsg", ConsoleMsgEventSave.instance(mActivity.getContext().getApplicationContext()));

        IFileInputResult fileInputResult = null;

        // Only containers that implement IGetFileInputResult supply a file-input result; for any
        // other container, null is passed on to the chrome client.
        if (null != webViewContainer && webViewContainer instanceof IGetFileInputResult) {
            fileInputResult = ((IGetFileInputResult) webViewContainer).getFileInputResult();
        }

        // Must run after mActivity, mWebConfigManager and mRemoveUserAgentWv are assigned, because
        // it reads all three through updateUAString and the settings calls.
        initWebSetting(fileInputResult);

        if (Build.VERSION.SDK_INT > 17) {
            mGodWebView.addJavascriptInterface(mDefJsBridge, VIDEO_CONTROLLER);
        }
    }

    public GlobalWebViewFrame(IWebViewContainer webViewContainer, AbsActivity activity, IJsAccessControl control,
                              IWebConfigManager webConfigManager, IGlobComponentFactory webFactory, IGlobBridge defJsBridge) {
        // Passes null options, so no user agent option is read, and an extension factory still
        // receives the null map.
        this(webViewContainer, activity, control, webConfigManager, webFactory, defJsBridge, null);
    }

    /**
     * 获取 IGlobComponentFactory
     * @return
     */
    public IGlobComponentFactory getComponentFactory() {
        return mComponentFactory;
    }

    /**
     * 加载一个url(需要进行安全过滤)
     */
    @Override
    public void loadUrl(String url) {
        // URLs that fail WebViewUtil.isSafeUrl are dropped with no callback. On success, isError
        // is cleared so that the new load's start and finish events reach the client.
        if (WebViewUtil.isSafeUrl(url)) {
            isError = false;
            mGodWebView.loadUrl(url);
        }
    }

    /**
     * 加载一个url 带http头部信息
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Applies the same URL filter as the single-argument overload, but this overload leaves
        // isError unchanged.
        if (!WebViewUtil.isSafeUrl(url)) {
            return;
        }
        // Headers are used only when the view supports IGlobWebViewExt and the map has entries.
        // For example, an empty map falls through to the warning and the plain loadUrl.
        if (mGodWebView instanceof IGlobWebViewExt && null != additionalHttpHeaders && !additionalHttpHeaders.isEmpty()) {
            ((IGlobWebViewExt) mGodWebView).loadUrl(url, additionalHttpHeaders);
        } else {
            Logger.w(TAG, "mGodWebView 不是 IGlobWebViewExt，或者" +
                    "additionalHttpHeaders是空 , 使用 -->  mGodWebView.loadUrl(url)");
            mGodWebView.loadUrl(url);
        }
    }

    /**
     * 设置Webview 滚动监听
     */
    @Override
    public void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {
        // Like the other extension-only operations in this class, this is a no-op when the view is
        // not an AbsGlobWebViewExt.
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).registerWebviewScrollListener(webviewScrollListener);
        }
    }

    /**
     * 取消设置Webview 滚动监听
     */
    @Override
    public void unRegisterWebviewScrollListener() {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).unRegisterWebviewScrollListener();
        }
    }

    /**
     * 设置webview 是否支持第三方cookie
     */
    @Override
    public void setAcceptThirdPartyCookies(boolean acceptThirdPartyCookies) {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).setAcceptThirdPartyCookies(acceptThirdPartyCookies);
        }
    }

    /**
     * 设置Webview 内部字体大小
     */
    @Override
    public void setWebviewFontSize(int fontPersent) {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).setWebviewFontSize(fontPersent);
        }
    }

    /**
     * 获取Webview内部字体大小(内部相对比例值)
     */
    @Override
    public int getWebviewFontSize() {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            return ((AbsGlobWebViewExt) mGodWebView).getWebviewFontSize();
        }
        // Views without the extension fall back to the base class value.
        return super.getWebviewFontSize();
    }

    /**
     * 刷新页面
     */
    @Override
    public void reload() {
        // Clearing the error flag lets the reloaded page's start and finish notifications reach
        // the client.
        isError = false;
        mGodWebView.reload();
    }

    /**
     * 向后浏览
     */
    @Override
    public void goBack() {
        mGodWebView.goBack();
    }

    /**
     * 设置可见性
     */
    @Override
    public void setVisibility(int visibility) {
        mGodWebView.setVisibility(visibility);
    }

    /**
     * 运行js(不接收js回调结果)
     */
    @Override
    public void evaluateJavascript(String jsCode) {
        // A null callback means the script result is discarded.
        evaluateJavascript(jsCode, null);
    }

    /**
     * 运行js(接收js回调结果)
     */
    @Override
    public void evaluateJavascript(String jsCode, ValueCallback<String> callback) {
        mGodWebView.runJavascript(jsCode, callback);
    }

    @Override
    public void onPause() {
        mGodWebView.onPause();
        // Pausing also stops all DataCollection method tracing, as destroy does.
        DataCollection.stopAllMethodTracing();
    }

    @Override
    public void onResume() {
        mGodWebView.onResume();
    }

    @Override
    public boolean requestFocus() {
        return mGodWebView.requestFocus();
    }

    @Override
    public void stopLoading() {
        mGodWebView.stopLoading();
    }

    @Override
    public void setWebClient(IWebView.IWebClient webClient) {
        // Replaces the single receiver; passing null stops all forwarding, including downloads and
        // auth requests.
        mWebClient = webClient;
    }

    /**
     * 销毁View
     */
    @Override
    public void destroy() {
        // Loading is stopped and the client detached before the view is destroyed, so callbacks
        // fired during teardown find no client. The scroll listener is then cleared on extension
        // views.
        stopLoading();
        setWebClient(null);
        DataCollection.stopAllMethodTracing();
        if (mGodWebView != null) {
            mGodWebView.destroy();
            if (mGodWebView instanceof AbsGlobWebViewExt) {
                ((AbsGlobWebViewExt) mGodWebView).registerWebviewScrollListener(null);
            }
        }
    }

    /**
     * 返回View对象
     *
     * @return webview
     */
    @Override
    public View getView() {
        // Returns the platform view held by the wrapper, for the container to attach.
        return mGodWebView.getWebView();
    }

    /**
     * 返回当前webview已经加载完成的url
     *
     * @return url
     */
    @Override
    public String getCachedUrl() {
        // Unlike getUrl, which asks the view for its current URL, this returns the URL of the most
        // recent onPageFinished callback, or null before any page has finished.
        return mCachedUrl;
    }

    /**
     * 获取加载的url
     *
     * @return url
     */
    @Override
    public String getUrl() {
        return mGodWebView.getUrl();
    }

    /**
     * 是否可以后退
     *
     * @return 是否可以后退
     */
    @Override
    public boolean canGoBack() {
        return mGodWebView.canGoBack();
    }

    /**
     * 获取JsBridge接口
     *
     * @return 获取JsBridge接口
     */
    @Override
    public IBridge getJsBridge() {
        return mDefJsBridge;
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        boolean verticalScrollBarEnabled = mGodWebView.isVerticalScrollBarEnabled();
        Logger.d(TAG, "------isVerticalScrollBarEnabled--: " + verticalScrollBarEnabled);
        return verticalScrollBarEnabled;
    }

    /**
     * 是否滚动scrollbar
     */
    @Override
    public void setVerticalScrollBarEnabled(final boolean isVerticalScrollBarEnabled) {
        Logger.d(TAG, "------setVerticalScrollBarEnabled--: " + isVerticalScrollBarEnabled);
        // The change is posted to the activity handler, so it takes effect later on that handler's
        // thread. The getter reads the view directly, so a call made right after the setter may
        // still see the old value.
        mActivity.getHandler().post(
            new Runnable() {
                @Override
                public void run() {
                    mGodWebView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled);
                }
        });
    }

    /**
     * 是否滚动scrollbar
     */
    @Override
    public boolean isHorizontalScrollBarEnabled() {
        boolean horizontalScrollBarEnabled = mGodWebView.isHorizontalScrollBarEnabled();
        Logger.d(TAG, "------isHorizontalScrollBarEnabled--: " + horizontalScrollBarEnabled);
        return horizontalScrollBarEnabled;
    }

    /**
     * 是否滚动scrollbar
     */
    @Override
    public void setHorizontalScrollBarEnabled(final boolean isHorizontalScrollBarEnabled) {
        Logger.d(TAG, "------setHorizontalScrollBarEnabled--: " + isHorizontalScrollBarEnabled);
        // Posted in the same way as the vertical setting, with the same delay before the getter
        // reflects it.
        mActivity.getHandler().post(
            new Runnable() {
                @Override
                public void run() {
                    mGodWebView.setHorizontalScrollBarEnabled(isHorizontalScrollBarEnabled);
                }
        });
    }

    /**
     * 是否加载缓存
     */
    @Override
    public void cacheOpen(boolean isConnected) {
        Logger.i(TAG, "----cache Open----- : " + isConnected);
        // Connected selects LOAD_DEFAULT and records 10 in WebBaseInfo; not connected selects
        // LOAD_NO_CACHE and records 11.
        if (true == isConnected) {
            Logger.d(TAG, "检测到" + Build.BRAND.trim() + "机器，且有网络，默认开启WebView的缓存LOAD_DEFAULT！");
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            WebBaseInfo.setCacheMode(10);
        } else {
            Logger.d(TAG, "检测到" + Build.BRAND.trim() + "机器，配置文件不允许其开启缓存，WebView的缓存设置为LOAD_NO_CACHE！");
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebBaseInfo.setCacheMode(11);
        }
    }

    /**
     * 是否无图
     */
    @Override
    public void setNoImageMode(boolean blockNetworkImage) {
        mGodWebView.setNoImageMode(blockNetworkImage);
    }

    /**
     * 清空缓存和历史记录
     */
    @Override
    public void clearCache() {
        mGodWebView.clearCache();
    }

    /**
     * 是否已注入JsBridge
     */
    @Override
    public boolean hasInjectBridge() {
        // Asks the bridge itself, which is separate from both the per-URL list and the
        // mHasBridgeInjected flag.
        return mDefJsBridge.hasInjectBridge();
    }

    /**
     * 获取加载进度
     */
    @Override
    public int getProgress() {
        return mGodWebView.getProgress();
    }

    /**
     * 当前的url是不是加载过
     */
    @Override
    public boolean hasInjectBridge(String source) {
        // Linear scan with exact string equality against every recorded URL, duplicates included.
        if (mBridgeInjectedUrlList.contains(source)) {
            return true;
        }
        return false;
    }

    /**
     * 添加当前的url
     */
    @Override
    public void addHasInjectBridge(String source) {
        // Null sources are ignored; any other value is appended even if it is already present.
        if (null != source) {
            mBridgeInjectedUrlList.add(source);
        }
    }

    /**
     * 是否引入JsBridge
     */
    @Override
    public void setHasInjectBridge(boolean hasInject) {
        mHasBridgeInjected = hasInject;
    }

    /**
     * 上位机通知webview触摸事件来自于html
     */
    @Override
    public void handleTouchEventFromHtml() {
        // The flag is consumed by dispatchTouchEvent: it marks the next ACTION_DOWN as handled and
        // is cleared on ACTION_UP.
        mHandleTouchFromHtml = true;
    }

    @Override
    public boolean isHandleTouchEventFromHtml() {
        return mHandleTouchFromHtml;
    }

    /**
     * 获取webview的ScrollY值
     */
    @Override
    public int getScrollY() {
        return mGodWebView.getScrollY();
    }

    /**
     * 设置webview的背景色
     *
     * @param color 背景色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Unlike most delegating methods, this one tolerates a null view.
        if (null == mGodWebView) {
            return;
        }
        mGodWebView.setBackgroundColor(color);
    }

    /**
     * 初始化 WebSettings
     *
     * @param fileInputResult
     */
    private void initWebSetting(IFileInputResult fileInputResult) {
        Logger.d(TAG, "WebViewWrapper initWebSetting start");
        // Fetched once; if the settings are already set, they are reused.
        if (null == mWebSettings) {
            mWebSettings = mGodWebView.getSettings();
        }
        // Runs first, because it reads and replaces the user agent on the settings just obtained.
        updateUAString();
        mGodWebView.setInitialScale(0);
        // Content debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set.
        if ((mActivity.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mGodWebView.setWebContentsDebuggingEnabled(true);
        }
        mGodWebView.setVerticalScrollBarEnabled(true);

        // 启用数据库
        final String databasePath = mActivity.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 保存密码
        mWebSettings.setSavePassword(false);
        // 自适应 html
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // 支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        // Zoom is supported and built-in zoom handling is on, but the on-screen zoom buttons are
        // hidden.
        mWebSettings.setDisplayZoomControls(false);
        // 启用js
        mWebSettings.setJavaScriptEnabled(true);
        // 自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许通过file域加载资源
        mWebSettings.setAllowFileAccess(true);
        // Android 4.1后的版本，不允许file域中的JS代码读取File文件
        if (Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // The same app-private "database" directory serves as both the app cache path and the
        // database path, while the app cache itself stays disabled.
        mWebSettings.setAppCachePath(databasePath);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDatabasePath(databasePath);
        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setDomStorageEnabled(true);
        // Cache mode starts as LOAD_DEFAULT here; cacheOpen can switch it later.
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // 缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // iconDB
        mComponentFactory.createWebIconDatabase().open(mActivity.getContext().getDir("htmlicon", Context.MODE_PRIVATE).getPath());

        // 支持缩放
        mWebSettings.setSupportZoom(true);
        // 启用WebView内置缩放功能
        mWebSettings.setBuiltInZoomControls(true);

        // 设置混合型
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode is set only on API 21 and above.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The chrome client gets this frame and the file-input result, which may be null.
        mGodWebView.setWebChromeClient(new GlobWebChromeClientImp(this, fileInputResult));
        // The client is an inner class, so it reads and writes this frame's flags, client and URL
        // list directly.
        mGodWebView.setWebViewClient(new GlobWebViewClientCBImp());

        // Download events are forwarded only while a web client is set; without one they are
        // dropped.
        mGodWebView.setDownloadListener(new IGlobDownloadListenerCB() {

            @Override
            public void onDownloadStart(String url, String userAgent, String mimeType, String contentDisposition,
                                        long contentLength) {
                if (mWebClient != null) {
                    mWebClient.onDownloadStart(url,
                            userAgent,
                            mimeType,
                            contentDisposition,
                            contentLength);
                }
            }
        });
        Logger.i(TAG, "WebViewWrapper initWebSetting end");
    }

    /**
     * UA字符串修改 1. 添加jsbridge版本 2. 版本号
     */
    private void updateUAString() {
        // Builds "<base>; SmartCanWebView/1.2.3 NetType/<n> Language/<l> PackageName/<p>
        // AppName/<a> AndoidSDKVersion/<sdk> JsBridge/<fixed token>". When there is no config
        // manager, the four config fields are omitted and two spaces follow the version.
        String oldUserAgent = mWebSettings.getUserAgentString();
        String userAgent = "";

        // 删除 ； wv
        if (mRemoveUserAgentWv) {
            oldUserAgent = removeUserAgentWv(oldUserAgent);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(oldUserAgent).append("; ");
        stringBuilder.append("SmartCanWebView").append("/").append("1.2.3").append(" ");
        if (null != mWebConfigManager) {
            // Each getter is called twice; null values become empty strings. For example, a null
            // language yields "Language/ ".
            String appName = mWebConfigManager.getAppName() == null ? "" : mWebConfigManager.getAppName();
            String packageName = mWebConfigManager.getPackageName() == null ? "" : mWebConfigManager.getPackageName();
            String language = mWebConfigManager.getLanguage() == null ? "" : mWebConfigManager.getLanguage();
            // A null network state is replaced by NET_TYPE.NONE, so getValue is never called on
            // null here.
            IWebConfigManager.NET_TYPE netType = mWebConfigManager.getNetState() == null ? IWebConfigManager.NET_TYPE.NONE
                    : mWebConfigManager.getNetState();
            stringBuilder.append("NetType").append("/").append(netType.getValue()).append(" ");
            stringBuilder.append("Language").append("/").append(language).append(" ");
            stringBuilder.append("PackageName").append("/").append(packageName).append(" ");
            stringBuilder.append("AppName").append("/").append(appName);

        }

        // The leading space separates this part from AppName, or from the version when the config
        // block was skipped.
        stringBuilder.append(" ").append("AndoidSDKVersion").append("/").append(Build.VERSION.SDK_INT).append(" ");
        stringBuilder.append("JsBridge").append("/").append("aa1a426e5c7139931e641c25d96242aa");

        userAgent = stringBuilder.toString();

        // The result overwrites the settings' user agent, so calling this again would append the
        // suffix a second time.
        mWebSettings.setUserAgentString(userAgent);
    }

    /**
     * 删除 UserAgent 中的 ; wv
     *
     * @param oldUserAgent
     * @return
     */
    public String removeUserAgentWv(String oldUserAgent) {
        String newUserAgent = oldUserAgent;
        Logger.d(TAG, "删除UA中的 ; wv 字符串");
        // A null or empty user agent is returned unchanged, with only a warning logged.
        if (TextUtils.isEmpty(oldUserAgent)) {

            Logger.w(TAG, "removeUserAgentWv oldUserAgent is null");

        } else {
            Logger.w(TAG, "removeUserAgentWv oldUserAgent = " + oldUserAgent);
            // The returned value is whatever WebViewUtil.replaceStr produces when asked to replace
            // "; wv" with an empty string.
            newUserAgent = oldUserAgent = WebViewUtil.replaceStr(oldUserAgent, "; wv", "");
        }

        return newUserAgent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, boolean hasHandled) {
        // ACTION_DOWN is reported as handled if the HTML flag is set or the caller already handled
        // it. ACTION_UP clears the flag and passes hasHandled through unchanged. For example,
        // after handleTouchEventFromHtml, a DOWN with false returns true, and the following UP
        // clears the flag, so the next DOWN returns the caller's value.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mHandleTouchFromHtml || hasHandled) {
                    hasHandled = true;
                } else {
                    hasHandled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mHandleTouchFromHtml = false;
                break;
            default:
                break;
        }
        return hasHandled;
    }

    /**
     * Returns true only when the activity, its context and the application context are non-null,
     * Wi-Fi is enabled, and the connection info reports a network id other than -1.
     */
    private boolean judgeNetWorkStatus(AbsActivity activity) {
        if (null == activity || null == activity.getContext() || null == activity.getContext().getApplicationContext()) {
            Logger.w(TAG,
                    "null == activity || null == activity.getContext() || null == activity.getContext().getApplicationContext()");
            return false;
        }
        WifiManager wifiManager = (WifiManager) activity.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return false;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int networkId = wifiInfo.getNetworkId();
        if (networkId == -1) {
            return false;
        }

        return true;
    }

    /**
     * Package-private accessors let other classes in this package read and change the error flag,
     * the client and the activity.
     */
    void setIsError(boolean isError) {
        this.isError = isError;
    }

    boolean getIsError() {
        return isError;
    }

    IWebView.IWebClient getWebClient() {
        return mWebClient;
    }

    AbsActivity getActivity() {
        return mActivity;
    }

    /**
     * 需要使用AbsGlobWebViewExt
     */
    @Override
    public void findAllAsync(String text) {
        // Text search is available only on extension views.
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt)mGodWebView).findAllAsync(text);
        }
    }

    @Override
    public void setFindListener(GlobFindListener globFindListener) {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).setFindListener(globFindListener);
        }
    }

    @Override
    public void findNext(boolean forward) {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt) mGodWebView).findNext(forward);
        }
    }

    @Override
    public void clearMatches() {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt)mGodWebView).clearMatches();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            ((AbsGlobWebViewExt)mGodWebView).scrollTo(x, y);
        }
    }

    @Override
    public Bitmap getScreenBitmap() {
        // Returns null when the view is not an AbsGlobWebViewExt.
        if (null != mGodWebView && mGodWebView instanceof AbsGlobWebViewExt) {
            return ((AbsGlobWebViewExt)mGodWebView).getScreenBitmap();
        } else {
            Logger.w(TAG, "getScreenBitmap mGodWebView is null");
        }
        return null;
    }

    /**
     * Receives the wrapped view's callbacks, forwards them to mWebClient, and drives the outer
     * frame's injection flag, error flag and injected-URL list.
     */
    private class GlobWebViewClientCBImp implements IGlobWebViewClientCB, IGlobWebChromeClientAuthCB {

        @Override
        public boolean shouldOverrideUrlLoading(IGlobWebView webView, String url) {
            // Returns false when no client is set.
            if (null != mWebClient) {
                return mWebClient.shouldOverrideUrlLoading(url);
            }
            return false;
        }

        @Override
        public void onPageStarted(IGlobWebView view, final String url, Bitmap favicon) {
            // Each started load re-arms one-time injection for onPageFinished and resets the
            // bridge state, even when isError is set.
            canJsInject = true;
            mDefJsBridge.resetBridge();

            // The start notification is withheld while isError is true.
            if (null != mWebClient && !isError) {
                mWebClient.onLoadStared(url);
            }

        }

        @Override
        public void onPageFinished(IGlobWebView view, final String url) {
            // The script for this URL may be null, and it is run only when it is not null.
            String jsCodeAfterReady = WebviewJsInject.getJsCode(url, 1);

            String longPressHookJs = null;

            if (null != mActivity) {
                // The long-press hook is read from assets on every finish while an activity is
                // present.
                longPressHookJs = WebViewUtil.getFromAssets(mActivity.getContext(), "mafwebview/ElementLongPressHook.nd");
            }

            // Scripts run only if onPageStarted armed the flag; a second finish without a new
            // start injects nothing.
            if (null != view && canJsInject) {
                if (jsCodeAfterReady != null) {
                    view.runJavascript(jsCodeAfterReady, null);
                }

                if (!TextUtils.isEmpty(longPressHookJs)) {
                    view.runJavascript(longPressHookJs, null);
                    Logger.d(TAG, "已注入长按的js代码");
                }
                canJsInject = false;
            }
            // The cached URL is updated even after an error, but the success callback is sent only
            // when no error was recorded.
            mCachedUrl = url;
            if (null != mWebClient && !isError) {
                mWebClient.onLoadSuccess();
            }
        }

        @Override
        public IGlobWebResourceResponse shouldInterceptRequest(final IGlobWebView view, final String url) {

            IGlobWebResourceResponse webResourceResponse;

            /* 允许上位机自定义拦截http请求 */
            if (mWebClient != null) {
                // When the client asks to intercept and supplies a stream, the response is built
                // with a MIME type derived from the URL and UTF-8. Interception with a null stream
                // only logs and falls through to the checks below.
                IHttpRequestInterceptionBean bean;
                bean = mWebClient.shouldInterceptRequest(view.getWebView(), url);
                if (bean != null && bean.isInterception()) {
                    if (null != bean.getInterceptionInputStream()) {
                        String type = WebViewUtil.getMimeType(url);
                        webResourceResponse = mComponentFactory.createWebResourceResponse(type,
                                "UTF-8", bean.getInterceptionInputStream());
                        return webResourceResponse;
                    } else {
                        Logger.d(TAG, "拦截了http请求，但是没有内容，内容是null ");
                    }
                }
            }
            /* 埋点信息的处理 */
            if (WebViewUtil.filterScannerUrl(url)) {
                InputStream istream = null;
                try {
                    istream = mActivity.getContext().getAssets().open("mafwebview/WebScanner.nd");
                    mActivity.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            String currentUrl = view.getUrl();
                            mBridgeInjectedUrlList.add(currentUrl);
                        }
                    });

                    webResourceResponse = mComponentFactory.createWebResourceResponse(
                            "text/javascript", "UTF-8", istream);
                    return webResourceResponse;
                } catch (IOException e) {
                    mHasBridgeInjected = false;
                    e.printStackTrace();
                }
            } else if (mWebClient != null) {
                // 埋点信息处理
                mWebClient.onLoadResource(url);
            }

            /* bridge hook方式 */
            if (WebViewUtil.filterBridgeUrl(url)) {
                try {
                    InputStream istream = null;
                    istream = mActivity.getContext().getAssets().open("mafwebview/NativeInterface.nd");
                    mActivity.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            String currentUrl = view.getUrl();
                            mBridgeInjectedUrlList.add(currentUrl);
                        }
                    });

                    webResourceResponse = mComponentFactory.createWebResourceResponse(
                            "text/javascript", "UTF-8", istream);
                    return webResourceResponse;
                } catch (IOException e) {
                    mHasBridgeInjected = false;
                    e.printStackTrace();
                }
            } else if (mWebClient != null && WebViewUtil.filterScannerUrl(url)) {
                mWebClient.onLoadResource(url);
            }
            // Null means no substitute response is supplied.
            return null;

        }

        @Override
        public void onReceivedError(IGlobWebView view, int errorCode, String description, String failingUrl) {

            // The flag is set before the client is notified, so onPageFinished for this load
            // withholds onLoadSuccess until loadUrl or reload clears it.
            isError = true;
            if (null != mWebClient) {
                mWebClient.onLoadFail(failingUrl, errorCode);
            }
        }

        @Override
        public void onReceivedSslError(IGlobWebView view, ISslErrorHandler handler, ISslError error) {
            if (null != mWebClient) {
                // Passes the view's current URL rather than the URL of the resource; how the
                // handler is resolved is left to the client.
                mWebClient.onReceivedSslError(view.getUrl(), handler, error);
            }
        }

        @Override
        public void doUpdateVisitedHistory(IGlobWebView view, String url, boolean isReload) {
            if (null != mWebClient) {
                mWebClient.doUpdateVisitedHistory(url, isReload);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(IGlobWebView view, IHttpAuthHandler handler, String host, String realm) {
            // Auth requests are forwarded only when the client also implements
            // IGlobWebChromeClientAuthCB; otherwise they are just logged and the handler is left
            // untouched.
            if (mWebClient != null && mWebClient instanceof IGlobWebChromeClientAuthCB) {
                Logger.i(TAG, "mWebClient 调用 onReceivedHttpAuthRequest");
                ((IGlobWebChromeClientAuthCB) mWebClient).onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                Logger.i(TAG, "WebClient 没有调用 onReceivedHttpAuthRequest");
            }
        }
    }
}
