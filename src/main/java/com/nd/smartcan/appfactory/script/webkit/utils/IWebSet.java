package com.nd.smartcan.appfactory.script.webkit.utils;

import android.webkit.WebSettings;

/**
 * WebView 的设置
 */
public interface IWebSet {

    /**
     * @return 设置成功返回 true
     */
    boolean doWebSetting(WebSettings webSetting);
}
