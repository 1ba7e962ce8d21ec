/*
 * Gives factories a map-taking createWebView overload. By default it ignores the parameters and
 * delegates to the single-argument createWebView(Context).
 */
package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import java.util.Map;

/**
 * 扩展后的IGlobComponentFactory
 * 如果启用扩展后的接口，则需要使用此类
 */

public abstract class GlobComponentFactoryExt implements IGlobComponentFactory{

    public IGlobWebView createWebView(Context ctx, Map params) {
        return createWebView(ctx);
    }

}
