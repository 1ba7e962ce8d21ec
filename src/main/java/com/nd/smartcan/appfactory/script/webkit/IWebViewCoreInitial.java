package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;

/**
 * WebView 内核的初始化
 */
public interface IWebViewCoreInitial {

    /**
     * @param runInThread 是否在子线程中初始化
     */
    void initialWebViewCore(Context context, boolean runInThread);
}
