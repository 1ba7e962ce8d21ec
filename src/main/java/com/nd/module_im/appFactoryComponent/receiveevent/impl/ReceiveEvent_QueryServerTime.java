package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk._IMManager;

/**
 * 查询IM服务端时间：结果 serverTime 为IM SDK按登录时服务端给的时间推算的当前服务端时间（秒）。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_QueryServerTime extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "queryServerTime";
    private static final String RESULT_KEY_SERVER_TIME = "serverTime";

    public ReceiveEvent_QueryServerTime() {
        super("", METHOD_NAME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        MapScriptable result = new MapScriptable();
        result.put(RESULT_KEY_SERVER_TIME, _IMManager.instance.getServerTime());
        return result;
    }
}
