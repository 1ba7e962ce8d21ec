package com.nd.smartcan.frame.js;

import android.view.View;
import android.view.ViewGroup;

/**
 * js 容器(webview 或 rn 页面)的代理
 */
public interface IContainerProxy {
    void setContainerListener(IWebViewContainerListener listener);

    /**
     * html 里的触摸事件交给容器处理
     */
    void handleTouchEventFromHtml();

    void setContainerRefreshEnable(boolean enabled);

    void stopContainerRefresh();

    /**
     * 在容器上打开一个原生的 view
     */
    void openFrame(View view, ViewGroup.LayoutParams layoutParams);
}
