/*
 * Component entry point the app container calls. onInit creates the page factory, and afterInit
 * registers the data providers and the default received events. goPage and getPage forward page
 * URIs to that factory. receiveEvent hands names known to the event factory to it and passes the
 * rest to the base class, and logout is forwarded to the manager. It also acts as a send
 * interceptor that always asks to intercept.
 */
package com.nd.anroid.im.groupshare.component;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.GroupShareManager;
import com.nd.anroid.im.groupshare.component.event.GSReceiveEventFactory;
import com.nd.anroid.im.groupshare.component.page.ComponentPageFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SendInterceptor;

/**
 * 组件入口类
 */
public class GroupShareComponent extends ComponentBase implements SendInterceptor {

    public static final String TAG = "GroupShareComponent";

    @Override
    public void onInit() {
        // Called only to instantiate the page factory singleton before any page request arrives.
        ComponentPageFactory.getInstance();
    }

    @Override
    public void onNetWorkChange(MapScriptable mapScriptable) {

        if (mapScriptable == null) {
            return;
        }
        Object isNetworkObject = mapScriptable.get("key_is_network_connection");
        if (isNetworkObject == null) {
            return;
        }
        if (!(isNetworkObject instanceof Boolean)) {

            return;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInit() {

        // Provider registration runs before the event registration that follows.
        GroupShareManager.getInstance().registerDataProvider();
        // IM sends the register/delete/dismiss events by name: the container routes them to this component's handlers.
        GSReceiveEventFactory.getInstance().registerDefaultEvent(getContext(), getId());
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        // A null uri is dropped here rather than passed to the page factory.
        if (null == pageUri) {
            return;
        }
        ComponentPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (null == pageUri) {
            return null;
        }
        return ComponentPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        // The base class handling runs first, then the manager's logout.
        super.logOutEvent(mapScriptable);
        GroupShareManager.getInstance().logout();
    }

    @Override
    public MapScriptable receiveEvent(Context eventOwner, String eventName, MapScriptable data) {
        // A null or empty name skips the factory lookup and goes straight to the base class. A
        // known name returns the factory's result as the event reply.
        if (!TextUtils.isEmpty(eventName)) {
            Logger.d(TAG, "receiveEvent:" + eventName);
            if (GSReceiveEventFactory.getInstance().containsEvent(eventName)) {
                return GSReceiveEventFactory.getInstance().onReceiveEvent(eventOwner, eventName, data);
            }
        }
        return super.receiveEvent(eventOwner, eventName, data);
    }

    /**
     * 发送前是否拦截。可以重写不拦截。
     *
     * @return 是否拦截
     */
    @Override
    public boolean intercept() {
        // Always true, so every send passing through this component is intercepted.
        return true;
    }
}
