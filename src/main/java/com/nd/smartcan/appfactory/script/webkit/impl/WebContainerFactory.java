/*
 * Builds a WebContainerDelegate for an Activity through a chain of overloads, each filling in one
 * missing argument and passing on to the next. The chain picks a config manager, then picks an X5
 * or default webview material, then constructs the delegate. When autoInject is set, it also
 * registers a JS SDK provider with JsSdkManager and injects the bridge modules through
 * WebViewActivityUtils.
 */
package com.nd.smartcan.appfactory.script.webkit.impl;

import android.app.Activity;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.global.defaultImp.DefWebViewMaterial;
import com.nd.smartcan.webview.global.x5Imp.X5WebViewMaterial;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;
import com.nd.smartcan.webview.outerInterface.IWebConfigManager;
import com.nd.smartcan.webview.outerInterface.IWebViewMaterial;
import com.nd.smartcan.webview.utils.JsSdkManager;

import java.util.Map;

/**
 *  @功能描述： WebContainer工厂类
 */

public class WebContainerFactory
{
    private static final String TAG = WebContainerFactory.class.getSimpleName();

    /**
     * Shortest entry point: a call such as (activity, true) passes through the overloads with a
     * null handle map, WebViewConst.isUseX5, the default config manager and a null provider, which
     * then becomes JsSdkProviderImp.
     */
    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, boolean autoInject)
    {
        return generateWebContainerDelegate(activity, null, autoInject);
    }

    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, boolean autoInject)
    {
        return generateWebContainerDelegate(activity, handleMap, WebViewConst.isUseX5, autoInject);
    }

    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, boolean isUseX5, boolean autoInject)
    {
        return generateWebContainerDelegate(activity, handleMap, null, isUseX5, autoInject);
    }

    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, IWebConfigManager iWebView, boolean isUseX5, boolean autoInject)
    {
        return generateWebContainerDelegate(activity, handleMap, iWebView, null, isUseX5, autoInject);

    }

    /**
     * Skips material selection: the caller's material goes straight to the final overload with no
     * JS SDK provider.
     */
    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, IWebViewMaterial iWebViewMaterial, boolean autoInject)
    {

        return generateWebContainerDelegate(activity, handleMap, iWebViewMaterial, null, autoInject);

    }

    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, IWebConfigManager iWebView, IJsSdkProvider iJsSdkProvider, boolean isUseX5, boolean autoInject)
    {
        // A null config manager is replaced by the one from WebViewActivityUtils, which reads the
        // application context.
        if (iWebView == null)
        {
            iWebView = WebViewActivityUtils.getWebConfigManager();
        }
        IWebViewMaterial iWebViewMaterial = null;

        // X5 is used only when it is requested and WebViewUtil has not recorded a crash while
        // loading it; otherwise the default material wraps the same config manager.
        if (isUseX5 && WebViewActivityUtils.isX5Available())
        {
            iWebViewMaterial = new X5WebViewMaterial(iWebView);
        } else
        {
            iWebViewMaterial = new DefWebViewMaterial(iWebView);
        }

        return generateWebContainerDelegate(activity, handleMap, iWebViewMaterial, iJsSdkProvider, autoInject);
    }

    public static WebContainerDelegate generateWebContainerDelegate(Activity activity, Map<String, Object> handleMap, IWebViewMaterial iWebViewMaterial, IJsSdkProvider iJsSdkProvider, boolean autoInject)
    {
        // Without an activity nothing is built and null is returned, even when autoInject is set.
        if (activity == null)
        {
            Logger.i(TAG, "getWebContainerDelegate: activity is null ");
            return null;
        }

        // A null material is only logged; construction continues with it.
        if (iWebViewMaterial == null)
        {
            Logger.i(TAG, "getWebContainerDelegate: material is null ");
        }


        WebContainerDelegate WebContainerDelegate = new WebContainerDelegate(activity, iWebViewMaterial, handleMap);

        if (autoInject)
        {
            // The provider falls back to JsSdkProviderImp and is set on JsSdkManager before
            // injectJs runs; injectJs returns the same delegate it was given.
            if (iJsSdkProvider == null)
            {
                iJsSdkProvider = new JsSdkProviderImp();
            }
            JsSdkManager.instance().setJsSdkProvider(iJsSdkProvider);
            return WebViewActivityUtils.injectJs(WebContainerDelegate);
        }


        return WebContainerDelegate;

    }
}
