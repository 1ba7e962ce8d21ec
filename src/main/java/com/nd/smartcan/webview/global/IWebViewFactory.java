package com.nd.smartcan.webview.global;

import android.app.Activity;

import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobComponentFactory;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * WebView工厂
 */
public interface IWebViewFactory {

    IWebView createWebView(Activity activity, IWebViewContainer containerFrame);

    /**
     * @param startParams 启动参数
     */
    IWebView createWebView(Activity activity, IWebViewContainer containerFrame, Map startParams);

    AbsActivity getAbsActivity();

    IJsAccessControl getAccessControl();

    IWebConfigManager getWebConfigManager();

    IGlobComponentFactory getGlobComponentFactory();

    IGlobBridge getJsBridge();
}
