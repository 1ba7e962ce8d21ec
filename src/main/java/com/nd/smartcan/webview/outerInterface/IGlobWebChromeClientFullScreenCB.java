/*
 * Extends the chrome-client callback with hooks for showing and hiding a custom view, such as
 * fullscreen video.
 */
package com.nd.smartcan.webview.outerInterface;

import android.view.View;

public interface IGlobWebChromeClientFullScreenCB extends IGlobWebChromeClientCB{

    /**
     * 显示自定义视频控件
     * @param view 自定义视图
     */
    public void onShowCustomView(View view);

    /**
     * 隐藏自定义的视频控件
     */
    public void onHideCustomView();
}
