package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Launcher打开Tab页时的通知：把IM当前的连接状态告诉Launcher（Tab上展示）
 */
public class ReceiveEvent_OpenTabActivity extends ReceiveEvent_Base {
    private static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String DISPOSE_OPEN_TAB_ACTIVITY = "imOpenTabActivity";

    public ReceiveEvent_OpenTabActivity() {
        super(EVENT_SEND_OPEN_TAB_ACTIVITY, DISPOSE_OPEN_TAB_ACTIVITY, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return new ReceiveEvent_CheckImConnectState().onRecieveEvent(context, params);
    }
}
