/*
 * Shared base for web view clients. It keeps the IWebView it serves and sends URL override
 * decisions and console output to WebViewUtils. Requests for dynamic resources are answered from
 * local files when a matching file exists. The remaining callbacks are no-ops, so subclasses
 * override only what they need. Subclasses must provide the Context and view id used by these
 * decisions.
 */
package com.nd.sdp.android.rncommon.WebViewInterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.script.webkit.HttpRequestInterceptBeanImp;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.annotation.Nullable;

public abstract class BaseWebViewClient implements IWebView.IWebClient{

    protected static final String BLANK_URL = "about:blank";

    protected String loadUrl;

    protected IWebView webView;

    /**
     * Null until setUrlPrefixesForDefaultIntent stores the array from React.
     */
    @Nullable
    protected ReadableArray mUrlPrefixesForDefaultIntent;

    /**
     * Starts false and is not changed in this class.
     */
    protected boolean mLastLoadFailed = false;

    protected BaseWebViewClient(IWebView webView) {
        this.webView = webView;
    }

    public void setUrlPrefixesForDefaultIntent(ReadableArray specialUrls) {
        this.mUrlPrefixesForDefaultIntent = specialUrls;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Uses the subclass-provided context and the IWebView stored at construction, not any view
        // passed to another callback.
        return WebViewUtils.shouldOverrideUrlLoading(getContext(),webView,url);
    }

    @Override
    public IHttpRequestInterceptionBean shouldInterceptRequest(View webView, String url) {
        // A null view or null URL yields null, not a bean, which differs from the non-intercepting
        // bean returned for other unmatched URLs.
        if(webView == null){
            return null;
        }
        if(url == null){
            return null;
        }
        HttpRequestInterceptBeanImp result = new HttpRequestInterceptBeanImp(false,null);
        // Only URLs containing the separator followed by the dynamic key are looked up locally.
        // Any other URL, for example one without that segment, returns the default bean with false
        // and no stream.
        if(url.contains(File.separator + WebViewConst.INTERCEPT_KEY_DYNAMIC)){//is dynamic,so do the intercept.
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            // Without a config manager the lookup proceeds with a null component id.
            String comId = configManager != null ? configManager.getComIdByHost(url) : null;
            File file = WebViewUtils.getLocalResource(url,comId);
            if(file == null){
                //no local resource, keep the non-intercepting result
            }else{
                FileInputStream fileInputStream = null;
                // A missing file or one that fails to open leaves the default bean in place, so
                // the request falls through to the network.
                if(file.exists()){
                    try {
                        fileInputStream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        //ignore
                    }
                }
                if(fileInputStream != null){
                    // The open stream is handed out inside the bean and is not closed here, so
                    // whoever reads the bean owns it.
                    result = new HttpRequestInterceptBeanImp(true,fileInputStream);
                }
            }
        }
        return result;
    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {

    }

    @Override
    public void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedFavicon(Bitmap icon) {

    }

    @Override
    public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
        // Each message is passed to WebViewUtils, and false is returned for every message.
        WebViewUtils.showConsoleMessage(consoleMessage);
        return false;
    }

    @Override
    public void isDoLoading(int process) {

    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onLoadResource(String url) {

    }

    /**
     * Supplied by subclasses; not read in this class.
     */
    protected abstract int getViewId();

    /**
     * The context used for URL override decisions; subclasses must return a usable one before any
     * navigation happens.
     */
    protected abstract Context getContext();
}
