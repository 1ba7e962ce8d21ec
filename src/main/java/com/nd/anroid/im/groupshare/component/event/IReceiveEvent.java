package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 组件接收的一个事件：事件名、组件中的处理方法名、是否同步，以及处理
 *
 */
public interface IReceiveEvent {
	String getEventName();

	String getMethodName();

	boolean isSyn();

	MapScriptable onRecieveEvent(Context context, MapScriptable param);
}
