/*
 * Wraps the platform WebView (a nested-scroll variant or a plain one, chosen once when the object
 * is built) behind the library's AbsGlobWebViewExt interface. Each call goes to mView. Once
 * destroy() has cleared mView, most methods log a warning or return a fixed default instead of
 * touching the view. setWebChromeClient and setWebViewClient install platform clients that wrap
 * WebView arguments into the library's own types and pass events on to the registered callbacks.
 * The chrome client reads clientCB, so its onReceivedTitle uses whatever client callback
 * setWebViewClient last stored.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.nd.smartcan.webview.utils.HasteUtil;
import com.nd.smartcan.webview.webinterface.AbsGlobWebChromeClientExtend;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

import java.util.Map;

public class DefGlobWebView extends AbsGlobWebViewExt {
    /**
     * Log tag shared by every message in this class.
     */
    static final String TAG = DefGlobWebView.class.getSimpleName();

    /**
     * The wrapped view. It is null after destroy(), and the null checks below rely on that.
     */
    ApfDefWebview mView;

    public DefGlobWebView(final Context context) {
        this(context, null);
    }

    public DefGlobWebView(final Context context, final Map options) {
        // The option defaults to false when absent, so a missing or null options map gives the
        // plain ApfDefWebview.
        boolean enableNestedScroll = HasteUtil.getBoolean(options, "enable_nested_scroll", false);
        Logger.i(TAG, "目前使用的是原生的WebView，DefGlobWebView created。 enableNestedScroll=" + enableNestedScroll);
        if (enableNestedScroll) {
            // Both anonymous subclasses let the view handle the touch first, then let
            // mDispatchEventCB replace the result. The callback receives the default result, so it
            // can keep it or override it.
            mView = new ApfDefNestedScrollWebview(context) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    boolean value = super.dispatchTouchEvent(event);
                    if (mDispatchEventCB != null) {
                        return mDispatchEventCB.dispatchTouchEvent(event, value);
                    }
                    return value;
                }
            };
        } else {
            mView = new ApfDefWebview(context) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    boolean value = super.dispatchTouchEvent(event);
                    if (mDispatchEventCB != null) {
                        return mDispatchEventCB.dispatchTouchEvent(event, value);
                    }
                    return value;
                }
            };
        }

    }

    /**
     * Read on every touch dispatch, not captured at construction, so it can be set or replaced at
     * any time.
     */
    IDispatchTouchEventCB mDispatchEventCB;

    @Override
    public void setDispatchTouchEventCB(IDispatchTouchEventCB cb) {
        mDispatchEventCB = cb;
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enable) {
        // The static WebView call only exists from API 19, so on older devices the request is
        // silently ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(enable);
        }
    }

    @Override
    public int getProgress() {
        // No null check here, unlike the neighbouring methods.
        return mView.getProgress();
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
            // Child views are removed before destroy(), and mView is then nulled. Later calls take
            // their "destroyed" branches instead of reaching a dead WebView.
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
        }
        Logger.w(TAG, "webview 已经被销毁，不能执行getUrl");
        // Null stands for "no view" after destroy(), not only for "no page loaded".
        return null;
    }

    @Override
    public boolean canGoBack() {
        if (mView != null) {
            return mView.canGoBack();
        }
        Logger.w(TAG, "webview 已经被销毁，不能执行canGoBack");
        return false;
    }

    @Override
    public boolean requestFocus() {
        if (mView != null) {
            return mView.requestFocus();
        }
        Logger.w(TAG, "webview 已经被销毁，不能执行requestFocus");
        return false;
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
    public void addJavascriptInterface(Object obj, String interfacename) {
        Logger.d(TAG, "addJavascriptInterface");
        if (mView != null) {
            mView.addJavascriptInterface(obj, interfacename);
        } else {
            Logger.w(TAG, "webview 为null，不能执行addJavascriptInterface");
        }
    }

    @Override
    public void removeJavascriptInterface(String interfacename) {
        if (mView != null) {
            mView.removeJavascriptInterface(interfacename);
        } else {
            Logger.w(TAG, "webview 为null，不能执行removeJavaScriptInterface");
        }
    }

    @Override
    public void loadUrl(final String url) {
        if (mView != null) {

            // Only URLs accepted by WebViewUtil.isSafeUrl are loaded; rejected ones are logged and
            // dropped with no callback. runJavascript's "javascript:" fallback also passes through
            // this check.
            if (WebViewUtil.isSafeUrl(url)) {
                mView.loadUrl(url);
            }else {
                Logger.w(TAG, url+"存在跨域访问漏洞(CNVD-2017-36682)安全问题");
            }

        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
        }
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> headers) {
        if (mView != null) {

            // Same URL check as the single-argument overload; the headers are forwarded only when
            // the URL passes.
            if (WebViewUtil.isSafeUrl(url)) {
                mView.loadUrl(url, headers);
            }else {
                Logger.w(TAG, url+"存在跨域访问漏洞(CNVD-2017-36682)安全问题");
            }

        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行loadUrl");
        }
    }

    @Override
    public void registerWebviewScrollListener(IWebviewScrollListener listener) {
        if (mView != null) {
            mView.registerWebviewScrollListener(listener);
        }
    }

    @Override
    public void unRegisterWebviewScrollListener() {
        if (mView != null) {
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
    public void evaluateJavascript(String script, ValueCallback<String> value) {
        if (mView != null) {
            // Below API 19 nothing runs and the callback is never invoked.
            if (Build.VERSION.SDK_INT >= 19) {
                mView.evaluateJavascript(script, value);
            }
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行evaluateJavascript");
        }
    }

    @Override
    public void runJavascript(String script, ValueCallback<String> resultCallback) {
        if (mView != null) {
            // From API 19 the script goes through evaluateJavascript, and a thrown exception falls
            // back to a "javascript:" URL. On that fallback path, and below API 19, resultCallback
            // is never called with a result.
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    evaluateJavascript(script, resultCallback);
                } catch (Exception e) {
                    Logger.i(TAG, "runJavascript: catch a Exception ");
                    loadUrl("javascript:" + script);
                }
            } else {
                loadUrl("javascript:" + script);
            }
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行runJavascript");
        }
    }

    @Override
    public View getWebView() {
        // Returns null after destroy(), so callers that add this view to a layout must check.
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
        Logger.d(TAG, "setWebChromeClient");
        // The anonymous client holds cb for its lifetime; calling this method again replaces the
        // whole client, including any stored custom-view callback.
        mView.setWebChromeClient(new WebChromeClient() {
            // 记录进入全屏的CusomView
            private CustomViewCallback mCustomViewCallback;

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The super call runs first, then the result comes from cb only when it is an
                // AbsGlobWebChromeClientExtend. Otherwise false is returned, which leaves the
                // dialog to the WebView's default handling.
                super.onJsConfirm(view, url, message, result);
                if (cb instanceof AbsGlobWebChromeClientExtend) {
                    return ((AbsGlobWebChromeClientExtend) cb).onJsConfirm(view, url, message, result);
                }
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                cb.onProgressChanged(DefGlobWebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mView != null) {
                    // Passes clientCB, the callback stored by setWebViewClient, which is still
                    // null if that method has not been called yet.
                    WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, clientCB, view.getUrl());
                }
                super.onReceivedTitle(view, title);
                cb.onReceivedTitle(DefGlobWebView.this, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                cb.onReceivedIcon(DefGlobWebView.this, icon);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The platform JsPromptResult is wrapped so cb can confirm or cancel the prompt
                // through the library type; cb's return value decides whether the default prompt
                // is suppressed.
                return cb.onJsPrompt(DefGlobWebView.this, url, message, defaultValue, new DefGlobJsPromptResult(
                        result));
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The callback is kept so onHideCustomView can tell the WebView the full-screen
                // view has gone, even when cb does not handle full screen.
                this.mCustomViewCallback = callback;
                if (cb instanceof IGlobWebChromeClientFullScreenCB) {
                    ((IGlobWebChromeClientFullScreenCB) cb).onShowCustomView(view);
                }
            }

            @Override
            public void onHideCustomView() {
                // onCustomViewHidden is called at most once per shown view, because the field is
                // cleared right after.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                }
                if (cb instanceof IGlobWebChromeClientFullScreenCB) {
                    ((IGlobWebChromeClientFullScreenCB) cb).onHideCustomView();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The platform ConsoleMessage is copied field by field into a CommonConsoleMessage
                // so callers do not depend on android.webkit types.
                return cb.onConsoleMessage(new CommonConsoleMessage(consoleMessage.messageLevel(), consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber()));
            }

            // File chooser callbacks forwarded to GlobWebChromeClientImp
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                if (cb instanceof GlobWebChromeClientImp) {
                    ((GlobWebChromeClientImp) cb).openFileChooser(uploadFile, acceptType);
                }
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (cb instanceof GlobWebChromeClientImp) {
                    ((GlobWebChromeClientImp) cb).openFileChooser(uploadMsg);
                }

            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (cb instanceof GlobWebChromeClientImp) {
                    ((GlobWebChromeClientImp) cb).openFileChooser(uploadMsg, acceptType, capture);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Without a GlobWebChromeClientImp or file chooser params, the default behaviour
                // applies.
                if (!(cb instanceof GlobWebChromeClientImp) || fileChooserParams == null) {
                    return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
                }
                GlobWebChromeClientImp webClient = (GlobWebChromeClientImp) cb;
                // getAcceptTypes exists only from API 21, so older devices pass null accept types.
                if (Build.VERSION.SDK_INT >= 21) {
                    return webClient.onShowFileChooser(mWebView, filePathCallback, fileChooserParams.getAcceptTypes());
                }
                return webClient.onShowFileChooser(mWebView, filePathCallback, null);
            }

        });
    }

    /**
     * Stored so the chrome client's onReceivedTitle can reach the same callback as the web view
     * client.
     */
    private IGlobWebViewClientCB clientCB;

    @Override
    public void setWebViewClient(final IGlobWebViewClientCB cb) {
        clientCB = cb;
        Logger.d(TAG, "setWebViewClient");
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true from cb stops the WebView loading the URL itself; false falls through to
                // the default decision.
                if (cb.shouldOverrideUrlLoading(DefGlobWebView.this, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This request-based overload returns the default result without calling cb.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mView != null) {
                    // The network-error check runs before the page-start event is forwarded, and
                    // onPageFinished repeats it with the same URL.
                    WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, cb, url);
                }
                super.onPageStarted(view, url, favicon);
                cb.onPageStarted(DefGlobWebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mView != null) {
                    WebViewUtil.loadUrlNetError(mView.getContext(), DefGlobWebView.this, cb, url);
                }
                super.onPageFinished(view, url);
                cb.onPageFinished(DefGlobWebView.this, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A non-null wrapper is unwrapped and cast to the platform WebResourceResponse.
                // Null lets the WebView load the resource normally.
                IGlobWebResourceResponse response = cb.shouldInterceptRequest(DefGlobWebView.this, url);
                if (response != null) {
                    return (WebResourceResponse) response.getWebResourceResponse();
                }
                return super.shouldInterceptRequest(view, url);
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request's Uri is turned into a string so both overloads share cb's single
                // string-based interception method.
                IGlobWebResourceResponse response = cb.shouldInterceptRequest(DefGlobWebView.this, request.getUrl().toString());
                if (response != null) {
                    return (WebResourceResponse) response.getWebResourceResponse();
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                cb.onReceivedError(DefGlobWebView.this, errorCode, description, failingUrl);
                Logger.d(TAG, "====== DefGlobWebView onReceivedError ======== errorCode =" + errorCode);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                cb.doUpdateVisitedHistory(DefGlobWebView.this, url, isReload);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Handler and error are wrapped and super is not called, so whether the load
                // proceeds or is cancelled depends only on what cb does with defSslErrorHandler.
                DefSslErrorHandler defSslErrorHandler = new DefSslErrorHandler(handler);
                DefSslError defSslError = new DefSslError(error);
                cb.onReceivedSslError(DefGlobWebView.this, defSslErrorHandler, defSslError);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
                Logger.i(TAG, "原生 onReceivedHttpAuthRequest");
                if (cb instanceof IGlobWebChromeClientAuthCB) {
                    ((IGlobWebChromeClientAuthCB) cb).onReceivedHttpAuthRequest(DefGlobWebView.this, new IHttpAuthHandler() {

                        @Override
                        public void proceed(String username, String password) {
                            handler.proceed(username, password);
                        }

                        @Override
                        public void cancel() {
                            handler.cancel();
                        }

                        @Override
                        public boolean useHttpAuthUsernamePassword() {
                            return handler.useHttpAuthUsernamePassword();
                        }
                    }, host, realm);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

        });

    }

    @Override
    public void setDownloadListener(IGlobDownloadListenerCB cb) {
        if (mView != null) {
            mView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // cb is captured by the listener and receives every download argument
                    // unchanged.
                    cb.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
        } else {
            Logger.w(TAG, "webview 已经被销毁，不能执行setDownloadListener");
        }
    }

    @Override
    public IGlobWebSettings getSettings() {
        // Each call builds a new DefGlobWebSettings over the same platform settings, so wrappers
        // are not identical objects but share state. There is no null check, so a destroyed view
        // fails here.
        WebSettings webSeting = mView.getSettings();
        return new DefGlobWebSettings(webSeting);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enable) {
        if (mView != null) {
            mView.setVerticalScrollBarEnabled(enable);
        }
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {

        if (mView != null) {
            return mView.isVerticalScrollBarEnabled();
        }
        return true;
    }

    @Override
    public int getScrollY() {

        if (mView != null) {
            return mView.getScrollY();
        }
        return 0;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mView != null) {
            mView.setBackgroundColor(color);
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean bEnable) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (mView != null) {
                // Needs both API 21 and a live view; otherwise the call does nothing and logs
                // nothing.
                CookieManager.getInstance().setAcceptThirdPartyCookies(mView, bEnable);
                Logger.d(TAG, "DefGlobWebView setAcceptThirdPartyCookies = " + bEnable);
            }
        }
    }

    @Override
    public void findAllAsync(String searchString) {
        if (mView != null) {
            mView.findAllAsync(searchString);
        }
    }
    @Override
    public void setFindListener(GlobFindListener listener) {
        if (mView != null) {
            mView.setFindListener(new WebView.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                    // listener is captured by the platform FindListener, and a null listener
                    // simply drops the find results.
                    if(listener != null){
                        listener.onFindResultReceived(activeMatchOrdinal,numberOfMatches,isDoneCounting);
                    }
                }
            });
        }
    }

    @Override
    public void findNext(boolean forward) {
       if(mView != null){
           mView.findNext(forward);
       }
    }

    @Override
    public void clearMatches() {
        if(mView != null){
            mView.clearMatches();
        }
    }

    @Override
    public void setWebviewFontSize(int fontSizePX) {
        // The value is passed straight to setTextZoom. getSettings is called twice, producing two
        // wrappers over the same settings.
        if (getSettings() instanceof AbsClobWebSettingsExt) {
            ((AbsClobWebSettingsExt) getSettings()).setTextZoom(fontSizePX);
        }
    }

    @Override
    public int getWebviewFontSize() {
        if (getSettings() instanceof AbsClobWebSettingsExt) {
            return  ((AbsClobWebSettingsExt) getSettings()).getTextZoom();

        }
        // Without the extended settings type, the base class supplies the value.
        return super.getWebviewFontSize();
    }

    @Override
    public void scrollTo(int x, int y) {
        if(mView != null){
            this.mView.scrollTo(x,y);
        }
    }

    @Override
    public Bitmap getScreenBitmap() {
        if(mView == null){
            Logger.w(TAG, "getScreenBitmap view is null");
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Logger.w(TAG, "getScreenBitmap sdk is 21+");
                float scale = mView.getScale(); //当前缩放
                int width = mView.getWidth();
                // Content height is in CSS pixels, so it is scaled to screen pixels and rounded
                // half up; for example, 801 × 1.5 = 1201.5, plus 0.5 gives 1202 after the int
                // cast.
                int height = (int) ((mView.getContentHeight() * scale) + 0.5);//当前高度

                Logger.w(TAG, "getScreenBitmap 原始高度 height = " + height);

                if (mView.getContext() != null) {
                    // The height computed from the content is passed to
                    // WebViewUtil.getScreenShotMaxHeight together with the context, and the value
                    // it returns replaces it.
                    height = WebViewUtil.getScreenShotMaxHeight(mView.getContext(),height);
                    Logger.w(TAG, "getScreenBitmap 最终高度 height = " + height);

                }
                // RGB_565 has no alpha channel and uses two bytes per pixel. There is no zero-size
                // check on this branch, so a zero width or height makes createBitmap throw, and
                // the catch below returns null.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // The white fill gives transparent page areas a white background in the image.
                canvas.drawColor(Color.WHITE);
                mView.draw(canvas);
                return bitmap;

            } else {
                Logger.w(TAG, "getScreenBitmap sdk < 21");
                // Older devices draw from a captured Picture of the content instead of the view
                // itself. Here zero sizes are checked explicitly before an ARGB_8888 bitmap is
                // made.
                Picture picture = mView.capturePicture();

                int width = picture.getWidth();
                int height = picture.getHeight();

                Logger.w(TAG, "getScreenBitmap 原始高度 height = " + height);
                if (mView.getContext() != null) {
                    height = WebViewUtil.getScreenShotMaxHeight(mView.getContext(),height);
                    Logger.w(TAG, "getScreenBitmap 最终高度 height = " + height);
                }
                if (width > 0 && height > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    picture.draw(canvas);
                    return bitmap;
                } else {
                    Logger.w(TAG, "getScreenBitmap 当前宽或者高为0");
                }
            }

        } catch (Exception e) {
            Logger.w(TAG, "getScreenBitmap Exception : " + e.getMessage());
        }
        return null;
    }



    @Override
    public void clearCache() {
        if (mView != null) {
            // true also removes cached files on disk, not only the in-memory cache.
            mView.clearCache(true);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enable) {
        if (mView != null) {
            mView.setHorizontalScrollBarEnabled(enable);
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
    public void setNoImageMode(boolean bNoImage) {
        // Both settings are flipped together, so no-image mode stops image loading and also blocks
        // network images. There is no null check, so this fails after destroy().
        if (bNoImage) {
            mView.getSettings().setLoadsImagesAutomatically(false);
            mView.getSettings().setBlockNetworkImage(true);
        } else {
            mView.getSettings().setLoadsImagesAutomatically(true);
            mView.getSettings().setBlockNetworkImage(false);
        }
    }
}
