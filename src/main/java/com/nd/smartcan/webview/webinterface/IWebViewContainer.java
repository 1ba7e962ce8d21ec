package com.nd.smartcan.webview.webinterface;

import android.view.View;

import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.webview.JsEventCenter;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.Map;

/**
 * webview容器：持有webview、承载它的视图和js事件中心
 */
public interface IWebViewContainer extends IContainerProxy {

    IWebView getWebView();

    /**
     * @return 容器的视图(包含webview和在容器上打开的原生视图)
     */
    View getView();

    /**
     * @return 直接承载webview视图的ViewGroup
     */
    View getOriginalView();

    AbsActivity getAbsActivity();

    /**
     * 设置页面触发的事件的转发者
     */
    void setDispatcher(IEventDispatcher dispatcher);

    JsEventCenter getJsEventCenter();

    /**
     * 让页面收集当前页面信息(标题、地址、图标等)，再以 pageInfo 中的 code 为事件名发给原生
     *
     * @param pageInfo 菜单参数，见 {@link com.nd.smartcan.webview.JsMethodUtil#getPageInfo(Map)}
     */
    void getCurrentPageInfo(Map pageInfo);
}
