/*
 * Applies the default WebSettings by delegating to WebViewUtils.doDefaultWebSetting and returning
 * its result.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.webkit.WebSettings;

/**
 * 默认Webview设置
 */
public class DefaultWebSet implements IWebSet{
    @Override
    public boolean doWebSetting(WebSettings webSetting) {
        return WebViewUtils.doDefaultWebSetting(webSetting);
    }

}
