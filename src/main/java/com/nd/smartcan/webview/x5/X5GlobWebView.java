/*
 * Adapts an X5 (TBS SDK) web view to the engine-neutral AbsGlobWebViewExt contract, so callers can
 * drive it without touching X5 types. The constructor creates one ApfX5Webview held in mView; most
 * methods forward to it, and many log a warning instead of acting once destroy() has set mView to
 * null. setWebChromeClient and setWebViewClient install anonymous X5 client subclasses that turn
 * each engine callback into a call on the neutral callback interfaces, pass this wrapper as the
 * source, and wrap X5 objects (prompt results, console messages, SSL and auth handlers) in neutral
 * types. clientCB, stored by setWebViewClient, is also read by the chrome client's title handler,
 * so the order in which the two clients are set matters.
 */
package com.nd.smartcan.webview.x5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.GlobWebChromeClientImp;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.AbsClobWebSettingsExt;
import com.nd.smartcan.webview.outerInterface.AbsGlobWebViewExt;
import com.nd.smartcan.webview.outerInterface.GlobFindListener;
import com.nd.smartcan.webview.outerInterface.IDispatchTouchEventCB;
import com.nd.smartcan.webview.outerInterface.IGlobDownloadListenerCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientAuthCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientFullScreenCB;
import com.nd.smartcan.webview.outerInterface.IGlobWebResourceResponse;
import com.nd.smartcan.webview.outerInterface.IGlobWebSettings;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.math.BigDecimal;
import java.util.Map;

public class X5GlobWebView extends AbsGlobWebViewExt{
    static final String TAG = X5GlobWebView.class.getSimpleName();
    /**
     * The only engine view; it becomes null in destroy(), and the null checks in the methods below
     * rely on that.
     */
    ApfX5Webview mView;  // 使用扩展的webview自定义View
    /**
     * Stored by setWebViewClient and read by the chrome client's onReceivedTitle; it stays null
     * until setWebViewClient runs, and that null is what gets passed to
     * WebViewUtil.loadUrlNetError.
     */
    IGlobWebViewClientCB clientCB;
    /**
     * Optional hook, read on every touch by the overridden dispatchTouchEvent;
     * setDispatchTouchEventCB replaces it and null disables it.
     */
    IDispatchTouchEventCB mDispatchEventCB;
    public X5GlobWebView(Context context) {
        Logger.i(TAG, "目前使用的是TBS的WebView，X5GlobWebView created");
        // The subclass first lets the view handle the touch, then gives the hook both the event
        // and that result, so the hook can keep or override the consumed flag.
        mView = new ApfX5Webview(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                boolean ret = super.dispatchTouchEvent(ev);
                if (mDispatchEventCB != null) {
                    ret = mDispatchEventCB.dispatchTouchEvent(ev, ret);
                }
                return ret;
            }
        };

        // 解决安全漏洞替代方案
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            // These removals run only below API 17; on newer versions the named interfaces are
            // left as they are.
            mView.removeJavascriptInterface("searchBoxJavaBridge_");
            mView.removeJavascriptInterface("accessibility");
            mView.removeJavascriptInterface("accessibilityTraversal");
        }
        // The settings extension can be absent, so display-cutout support is turned on only when
        // it is present.
        if(mView.getSettingsExtension() != null) {
            mView.getSettingsExtension().setDisplayCutoutEnable(true);
        }
    }

    @Override
    public void onPause() {
        if (mView != null) {
            mView.onPause();
        } else {
            Logger.w(TAG, "mView已经被销毁，不能执行onPause");
        }
    }

    @Override
    public void onResume() {
        if (mView != null) {
            mView.onResume();
        } else {
            Logger.w(TAG, "mView已经被销毁，不能执行onResume");
        }
    }

    @Override
    public void stopLoading() {
        if (mView != null) {
            mView.stopLoading();
        } else {
            Logger.w(TAG, "mView已经被销毁，不能执行stopLoading");
        }
    }

    @Override
    public void destroy() {
        if (mView != null) {
            mView.removeAllViews();
            mView.destroy();
            mView = null;
        }
    }

    @Override
    public void goBack() {
        if (mView != null) {
            mView.goBack();
        } else {
            Logger.w(TAG, "mView已经被销毁，不能执行goBack");
        }
    }

    @Override
    public String getUrl() {
        if (mView != null) {
            return mView.getUrl();
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行getUrl");
        }
        return null;
    }

    @Override
    public boolean canGoBack() {
        // A destroyed view reports false, so back-navigation logic falls through to the host's own
        // handling.
        if (mView == null) {
            Logger.w(TAG, "webview 已经被销毁，不能执行canGoBack");
            return false;
        }
        return mView.canGoBack();
    }

    @Override
    public boolean requestFocus() {
        if (mView == null) {
            Logger.w(TAG, "webview 已经被销毁，不能执行requestFocus");
            return false;
        }
        return mView.requestFocus();
    }

    @Override
    public void setVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行setVisibility");
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        Logger.d(TAG, "addJavascriptInterface");
        if (mView != null) {
            mView.addJavascriptInterface(object, name);
        } else {
            Logger.w(TAG, "webview 为null，不能执行addJavascriptInterface");
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        if (mView != null) {
            mView.removeJavascriptInterface(name);
        } else {
            Logger.w(TAG, "webview 为null，不能执行removeJavaScriptInterface");
        }

    }

    @Override
    public void loadUrl(String url) {
        if (mView != null) {
            mView.loadUrl(url);
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (mView != null) {
            mView.loadUrl(url, additionalHttpHeaders);
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
        }
    }

    @Override
    public void registerWebviewScrollListener(IWebviewScrollListener listener){
        // Scroll listeners are held by ApfX5Webview itself; calls made after destroy() are
        // silently ignored.
        if (null != mView) {
            mView.registerWebviewScrollListener(listener);
        }
    }

    @Override
    public void unRegisterWebviewScrollListener(){
        if (null != mView) {
            mView.unRegisterWebviewScrollListener();
        }
    }

    @Override
    public void reload() {
        if (mView != null) {
            mView.reload();
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行reload");
        }
    }

    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        if (mView != null) {
            mView.evaluateJavascript(script, new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (resultCallback != null) {
                        resultCallback.onReceiveValue(value);
                    }
                }
            });
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行evaluateJavascript");
        }
    }

    @Override
    public void runJavascript(String js, ValueCallback<String> resultCallback){
        if (mView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    evaluateJavascript(js, resultCallback);
                } catch (Exception e) {
                    Logger.i(TAG, "runJavascript: catch a Exception ");
                    loadUrl("javascript:" + js);
                }
            } else {
                loadUrl("javascript:" + js);
            }
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行runJavascript");
        }
    }

    @Override
    public View getWebView() {
        // Returns the raw engine view for adding to layouts; it is null after destroy().
        return mView;
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        if (mView != null) {
            mView.setInitialScale(scaleInPercent);
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行setInitialScale");
        }
    }

    @Override
    public void setWebChromeClient(final IGlobWebChromeClientCB cb) {
        // 设置setWebChromeClient对象
        mView.setWebChromeClient(new WebChromeClient(){
            // Holds the engine's callback between show and hide of a full-screen custom view, so
            // onHideCustomView can notify the engine exactly once.
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                cb.onProgressChanged(X5GlobWebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if(mView != null) {
                    // Runs the network-error check with the client callback stored by
                    // setWebViewClient, not with the chrome callback cb, before the title is
                    // passed on.
                    WebViewUtil.loadUrlNetError(mView.getContext(), X5GlobWebView.this, clientCB, webView.getUrl());
                }
                super.onReceivedTitle(webView, s);
                cb.onReceivedTitle(X5GlobWebView.this, s);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
                cb.onReceivedIcon(X5GlobWebView.this, bitmap);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Left to the X5 default, so cb never sees JS alerts.
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                // The X5 prompt result is wrapped so cb can confirm or cancel it through a neutral
                // type; cb's boolean is returned to the engine as whether the prompt was handled.
                return cb.onJsPrompt(X5GlobWebView.this, s, s1, s2, new X5GlobJsPromptResult(jsPromptResult));
            }

            @Override
            public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The callback is stored even when cb cannot show full-screen views, so a later
                // hide still reaches the engine.
                mCustomViewCallback = customViewCallback;
                if(cb instanceof IGlobWebChromeClientFullScreenCB) {
                    ((IGlobWebChromeClientFullScreenCB)cb).onShowCustomView(view);
                }
            }

            @Override
            public void onHideCustomView() {
                // Clearing after the call keeps a repeated hide from notifying the engine twice.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                }
                if(cb instanceof IGlobWebChromeClientFullScreenCB) {
                    ((IGlobWebChromeClientFullScreenCB)cb).onHideCustomView();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning false here tells the engine the message was not consumed.
                if(consoleMessage == null || cb == null) {
                    Logger.w(TAG, "onConsoleMessage param is null");
                    return false;
                }

                android.webkit.ConsoleMessage.MessageLevel tmpLevel;
                ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
                // Maps each X5 level onto the platform level of the same name, so
                // CommonConsoleMessage can use android.webkit types; any other level becomes TIP.
                switch (messageLevel) {
                    case DEBUG :
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.DEBUG;
                        break;
                    case ERROR :
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.ERROR;
                        break;
                    case LOG :
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.LOG;
                        break;
                    case WARNING :
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.WARNING;
                        break;
                    case TIP :
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.TIP;
                        break;
                    default:
                        tmpLevel = android.webkit.ConsoleMessage.MessageLevel.TIP;;
                }

                return cb.onConsoleMessage(new CommonConsoleMessage(tmpLevel, consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber()));
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webview, com.tencent.smtt.sdk.ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams)
            {
                // Only a GlobWebChromeClientImp gets file-chooser requests, and only when params
                // exist; otherwise the X5 default runs.
                if(cb == null || !(cb instanceof GlobWebChromeClientImp) || fileChooserParams == null){
                    return  super.onShowFileChooser(webview, uploadMsg, fileChooserParams);
                }

                // Only the accept types are passed on from the params; mode, title and capture
                // flags are dropped.
                return ((GlobWebChromeClientImp)cb).onShowFileChooser(webview, uploadMsg, fileChooserParams.getAcceptTypes());
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture)
            {
                // The three openFileChooser overloads cover older engine entry points; none calls
                // super, so with any other cb the request is not acted on and the upload callback
                // is never invoked here.
                if(cb == null || !(cb instanceof GlobWebChromeClientImp)){
                    return;
                }

                ((GlobWebChromeClientImp)cb).openFileChooser(uploadFile, acceptType, capture);
            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback uploadMsg, String acceptType)
            {
                if(cb == null || !(cb instanceof GlobWebChromeClientImp)){
                    return;
                }

                ((GlobWebChromeClientImp)cb).openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg)
            {
                if(cb == null || !(cb instanceof GlobWebChromeClientImp)){
                    return;
                }

                ((GlobWebChromeClientImp)cb).openFileChooser(uploadMsg);
            }
        });
    }

    @Override
    public void setWebViewClient(IGlobWebViewClientCB cb) {
        clientCB = cb;
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 由cb决定是否由该应用内处理跳转，如果true则代表自行处理跳转，如果false则代表交给webview处理跳转
                if (cb.shouldOverrideUrlLoading(X5GlobWebView.this, s)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                if(mView != null) {
                    // The network-error check runs at both page start and page finish, each time
                    // before cb hears of the event.
                    WebViewUtil.loadUrlNetError(mView.getContext(), X5GlobWebView.this, cb, s);
                }
                super.onPageStarted(webView, s, bitmap);
                cb.onPageStarted(X5GlobWebView.this, s,bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                if(mView != null) {
                    WebViewUtil.loadUrlNetError(mView.getContext(), X5GlobWebView.this, cb, s);
                }
                super.onPageFinished(webView, s);
                cb.onPageFinished(X5GlobWebView.this, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // A non-null result must wrap an X5 WebResourceResponse, because it is cast to
                // that type; null lets the engine load the resource itself.
                IGlobWebResourceResponse resourceResponse = cb.shouldInterceptRequest(X5GlobWebView.this, s);
                if(resourceResponse != null) {
                     WebResourceResponse response = (WebResourceResponse)resourceResponse.getWebResourceResponse();
                     return response;
                } else {
                    return super.shouldInterceptRequest(webView, s);
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only the request URL reaches cb; method and headers of the request are not
                // passed on, so both overloads look the same to cb.
                IGlobWebResourceResponse resourceResponse = cb.shouldInterceptRequest(X5GlobWebView.this, request.getUrl().toString());
                if(resourceResponse != null) {
                     WebResourceResponse response = (WebResourceResponse)resourceResponse.getWebResourceResponse();
                     return response;
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, final String description, final String s1) {
                // cb learns of load errors only through this legacy overload, with the raw code,
                // description and failing URL.
                super.onReceivedError(webView, errorCode, description, s1);
                Logger.d(TAG, "onReceivedError 1 === errorCode =" + errorCode);
                cb.onReceivedError(X5GlobWebView.this, errorCode, description, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This newer-style error only reaches the log; cb is not called for it.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.d(TAG, "onReceivedError 2 === getErrorCode = " + webResourceError.getErrorCode());
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                cb.doUpdateVisitedHistory(X5GlobWebView.this, s, b);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Logger.w(TAG, "onReceivedSslError ====");
                X5SslErrorHandler errorHandler = new X5SslErrorHandler(sslErrorHandler);
                X5SslError sslError1 = new X5SslError(sslError);
                cb.onReceivedSslError(X5GlobWebView.this, errorHandler, sslError1);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView arg0, final HttpAuthHandler httpAuthHandler,
                                                  final String arg2, final String arg3) {
                Logger.i(TAG, "x5 onReceivedHttpAuthRequest");
                // If cb implements the auth interface, it gets an IHttpAuthHandler whose proceed,
                // cancel and useHttpAuthUsernamePassword forward straight to the X5 handler;
                // otherwise the X5 default handling runs.
                if (cb instanceof IGlobWebChromeClientAuthCB) {
                    ((IGlobWebChromeClientAuthCB)cb).onReceivedHttpAuthRequest(X5GlobWebView.this, new IHttpAuthHandler(){

                        @Override
                        public void proceed(String username, String password) {
                            httpAuthHandler.proceed(username, password) ;
                        }

                        @Override
                        public void cancel() {
                            httpAuthHandler.cancel();
                        }

                        @Override
                        public boolean useHttpAuthUsernamePassword() {
                            return httpAuthHandler.useHttpAuthUsernamePassword();
                        }
                    }, arg2, arg3);
                } else {
                    super.onReceivedHttpAuthRequest(arg0, httpAuthHandler, arg2, arg3);
                }

            }
        });
    }

    @Override
    public void setDownloadListener(final IGlobDownloadListenerCB cb) {
        if (mView != null) {
            mView.setDownloadListener(new DownloadListener(){
                @Override
                public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimetype,long contentLength){
                    cb.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行setDownloadListener");
        }
    }

    @Override
    public IGlobWebSettings getSettings() {
        WebSettings settings = mView.getSettings();
        return new X5GlobWebSettings(settings);
    }

    @Override
    public void setDispatchTouchEventCB(IDispatchTouchEventCB cb) {
        mDispatchEventCB = cb;
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enable) {
        // A static call on the X5 WebView class that does not go through mView, so it works even
        // after destroy().
        WebView.setWebContentsDebuggingEnabled(enable);
    }

    @Override
    public int getProgress() {
        return mView.getProgress();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        if (mView != null) {
            if(mView.getX5WebViewExtension() != null){
                mView.getX5WebViewExtension().setScrollBarFadingEnabled(enabled);
            } else {
                Logger.w(TAG, "设置ScrollBarEnabled失败 : mView.getX5WebViewExtension() = null");
            }
            mView.setVerticalScrollBarEnabled(enabled);
        }

    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        // After destroy() this reports true, not the last value that was set.
        if (mView != null) {
            return mView.isVerticalScrollBarEnabled();
        }
        return true;
    }

    @Override
    public int getScrollY() {
        int webScrollY = 0;
        if (mView != null) {
            webScrollY = mView.getWebScrollY();
        }
        return webScrollY;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mView != null) {
            mView.setBackgroundColor(color);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        if (mView != null) {
            if(mView.getX5WebViewExtension() != null) {
                mView.getX5WebViewExtension().setScrollBarFadingEnabled(enabled);
            } else {
                Logger.w(TAG, "设置ScrollBarEnabled失败 : mView.getX5WebViewExtension() = null");
            }
            mView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public boolean isHorizontalScrollBarEnabled() {
        if (mView != null) {
            return mView.isHorizontalScrollBarEnabled();
        }
        return true;
    }

    @Override
    public void setNoImageMode(boolean noImageMode) {
        if(mView.getSettingsExtension() != null) {
            // Picture mode is switched only when the settings extension exists; otherwise the call
            // does nothing. The two mode values below are the ones marked by their comments.
            if(noImageMode) {
                // 无图模式
                mView.getSettingsExtension().setPicModel(2);
            } else {
                // 普通模式
                mView.getSettingsExtension().setPicModel(1);
            }
        }
    }

    @Override
    public void clearCache() {
        if (mView != null) {
            // A static QbSdk call that takes only the view's context, so what it clears is not
            // limited to this one view.
            QbSdk.clearAllWebViewCache(mView.getContext(), true);
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (mView != null) {
            // The cookie manager is a shared instance; the setting is applied to this view only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mView, accept);
            Logger.d(TAG, "X5GlobWebView setAcceptThirdPartyCookies = " + accept);
        }
    }

    @Override
    public void findAllAsync(String find) {
        if (mView != null) {
            mView.findAllAsync(find);
        }
    }

    @Override
    public void setFindListener(final GlobFindListener listener) {
        if (mView != null) {
            // The neutral listener may be null; results are then dropped rather than raising an
            // error.
            mView.setFindListener(new IX5WebViewBase.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                    if (listener != null) {
                        listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
                    }
                }
            });
        }
    }

    @Override
    public void findNext(boolean forward) {
        if (mView != null) {
            mView.findNext(forward);
        }
    }

    @Override
    public void clearMatches() {
        if (mView != null) {
            mView.clearMatches();
        }
    }

    @Override
    public void setWebviewFontSize(int fontSize) {
        if( getSettings() instanceof AbsClobWebSettingsExt) {
            ((AbsClobWebSettingsExt) getSettings()).setTextZoom(fontSize);
        }
    }

    @Override
    public int getWebviewFontSize() {
        // When the settings wrapper does not support text zoom, the inherited default from
        // AbsGlobWebViewExt is returned.
        if( getSettings() instanceof AbsClobWebSettingsExt) {
            return ((AbsClobWebSettingsExt) getSettings()).getTextZoom();
        }
        return super.getWebviewFontSize();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (mView != null) {
            if(mView.getX5WebViewExtension() != null) {
                mView.getX5WebViewExtension().scrollTo(x, y);
            } else {
                Logger.w(TAG, "scrollTo getX5WebViewExtension 为空，无法跳转");
            }
        }

    }

    @Override
    public Bitmap getScreenBitmap(){
        if (null == mView) {
            Logger.w(TAG, "x5 getScreenBitmap view is null");
            return null;
        }
        try {
            // The scroll ranges give the full page size in view pixels, while getContentWidth and
            // getContentHeight give it in content units; the ratio between the two is the scale
            // used below.
            Point titleSize = new Point(mView.computeHorizontalScrollRange(), mView.computeVerticalScrollRange());
            int wholePageWidth = titleSize.x;
            int wholePageHeight = titleSize.y;
            int contentWidth = mView.getContentWidth();
            int contentHeight = mView.getContentHeight();
            Logger.w(TAG, "x5 getScreenBitmap 原始宽度 wholeWidth = " + wholePageWidth);
            Logger.w(TAG, "x5 getScreenBitmap 原始高度 height = " + wholePageHeight);
            Logger.w(TAG, "x5 getScreenBitmap 原始高度 contentWidth = " + contentWidth);
            Logger.w(TAG, "x5 getScreenBitmap 原始高度 contentHeight = " + contentHeight);
            if(mView.getContext() != null) {
                // The height may be replaced by the value the helper returns for this context. The
                // width is never adjusted.
                wholePageHeight = WebViewUtil.getScreenShotMaxHeight(mView.getContext() , wholePageHeight);
                Logger.w(TAG, "x5 getScreenBitmap 最终高度 height = " + wholePageHeight);
            }

            // The bitmap starts filled with white, so any region the snapshot does not draw stays
            // white.
            Bitmap src = Bitmap.createBitmap(wholePageWidth, wholePageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(src);
            canvas.drawColor(Color.WHITE);

            BigDecimal wholePageWidthDecimal = new BigDecimal(Integer.toString(wholePageWidth));
            BigDecimal contentWidthDecimal = new BigDecimal(Integer.toString(contentWidth));
            BigDecimal wholePageHeightDecimal = new BigDecimal(Integer.toString(wholePageHeight));
            BigDecimal contentHeightDecimal = new BigDecimal(Integer.toString(contentHeight));
            // Scale 2 with rounding mode 4 (ROUND_HALF_UP) keeps two decimals. For example, 1080
            // over 360 gives 3.00; if the height is cut from 5400 to 4000 with content height
            // 1800, 4000/1800 becomes 2.22, and the whole page is squeezed vertically into the
            // shorter bitmap.
            float scaleW = wholePageWidthDecimal.divide(contentWidthDecimal, 2, 4).floatValue();
            float scaleH = wholePageHeightDecimal.divide(contentHeightDecimal, 2, 4).floatValue();
            Logger.w(TAG, "x5 getScreenBitmap scale w = " + scaleW + ", h =" + scaleH);
            canvas.scale(scaleW, scaleH);
            if (mView.getX5WebViewExtension() == null) {
                Logger.w(TAG, "x5 getScreenBitmap mView.getX5WebViewExtension() is null");
                return null;
            }
            // The snapshot draws the whole page in content coordinates onto the scaled canvas, so
            // it fills the bitmap built above.
            mView.getX5WebViewExtension().snapshotWholePage(canvas, false, false);
            // Bitmap.createBitmap(src) returns an immutable bitmap with src's pixels, which is
            // what the caller gets.
            Bitmap bitmap = Bitmap.createBitmap(src);
            return bitmap;
        } catch (Exception e) {
            Logger.e(TAG, "x5 getScreenBitmap Exception :" + e.getMessage());
        }
        return null;
    }


}
