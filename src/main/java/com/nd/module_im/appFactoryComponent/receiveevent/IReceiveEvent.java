package com.nd.module_im.appFactoryComponent.receiveevent;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * IM组件接收的一个事件：事件名、组件内的处理方法名、是否同步
 */
public interface IReceiveEvent {

    String getEventName();

    String getMethodName();

    boolean isSyn();

    MapScriptable onRecieveEvent(Context context, MapScriptable param);
}
