/*
 * Base for component event handlers: subclasses subscribe to event types in registerEvent and
 * answer them in receiveEvent, returning null for event names they do not handle.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 通知事件接收类
 */
public abstract class EventReceiver {
    public abstract void registerEvent(String myComponentName);
    public abstract MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent);
    public void registerEvent(String myComponentName, String eventType) {
        // 注册组件化事件监听
        AppFactory.instance().registerEvent(AppContextUtils.getContext(), eventType, myComponentName, eventType, true);
    }
}
