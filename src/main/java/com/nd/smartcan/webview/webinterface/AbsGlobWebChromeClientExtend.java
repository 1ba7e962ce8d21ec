package com.nd.smartcan.webview.webinterface;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.nd.smartcan.webview.outerInterface.IGlobWebChromeClientFullScreenCB;

/**
 * @Title: AbsGlobWebChromeClientExtend
 * @Package com.nd.smartcan.webview.webinterface
 * 增加处理js confirm事件的类
 */
public abstract class AbsGlobWebChromeClientExtend implements IGlobWebChromeClientFullScreenCB {


    /**
     * 处理页面的 javascript confirm 对话框
     */
    public abstract boolean onJsConfirm(WebView view, String url,
                                        String message, final JsResult result);

}
