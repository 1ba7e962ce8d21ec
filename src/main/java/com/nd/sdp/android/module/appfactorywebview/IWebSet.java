package com.nd.sdp.android.module.appfactorywebview;

import android.webkit.WebSettings;

/**
 * BaseWebView 的设置项，由使用方给出
 */
@Deprecated
public interface IWebSet {

    /**
     * @return 设置成功返回 true
     */
    boolean doWebSetting(WebSettings webSetting);
}
