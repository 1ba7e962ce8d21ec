package com.nd.smartcan.webview.outerInterface;

/**
 * 扩展后的IClobWebSettings
 * 如果启用扩展后的接口，则需要使用此类
 */

public abstract class AbsClobWebSettingsExt implements IGlobWebSettings {

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 设置WebView的文字缩放百分比。
     * @param textZoom 文字缩放百分比
     */
    public void setTextZoom (int textZoom) {

    }

    /**
     * 默认实现如下，根本上需要需要通过具体实现的Web内核进行实现
     * 获取WebView的当前文字缩放百分比（默认返回100）。
     * @return WebView的文字缩放百分比
     */
    public int getTextZoom () {
        // Reports 100 percent, meaning unscaled text, because the default setTextZoom stores
        // nothing.
        return 100;
    }
}
