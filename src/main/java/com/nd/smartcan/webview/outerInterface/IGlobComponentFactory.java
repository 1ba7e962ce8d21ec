package com.nd.smartcan.webview.outerInterface;

import android.content.Context;

import java.io.InputStream;

/**
 * WebContainer通用组件工厂，生产某一内核的对应组件
 */
public interface IGlobComponentFactory {

    IGlobWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data);

    IGlobWebView createWebView(Context context);

    IGlobWebIconDatabase createWebIconDatabase();
}
