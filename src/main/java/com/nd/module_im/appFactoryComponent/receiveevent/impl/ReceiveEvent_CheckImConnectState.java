/*
 * Answers a query for the IM connection state. It reads the current status from _IMManager, maps
 * it to a small integer and reports it through IMComponent.notifyImConnectState. The return value
 * is null and carries no answer.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.skin.log.Logger;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * 查询连接认证
 */

public class ReceiveEvent_CheckImConnectState extends ReceiveEvent_Base {

    private static final String EVENT_CHECK_IM_STATE =
                                    "im_event_query_connect_status_request";
    private static final String CHECK_IM_STATE = "checkImState";


    public ReceiveEvent_CheckImConnectState(){
        super(EVENT_CHECK_IM_STATE, CHECK_IM_STATE, false);
    }


    /**
     * Maps CONNECTING to 1, CONNECT and RECEIVING to 2, and every other status to 0. For example,
     * RECEIVING yields 2. A null status would throw NullPointerException at the switch.
     */
    private int getConState(IMConnectionStatus imConnectionStatus) {
        int ret = 0;
        switch (imConnectionStatus) {
            case CONNECTING:
                ret = 1;
                break;
            case RECEIVING:
            case CONNECT:
                ret = 2;
                break;
        }
        return ret;
    }

    private void checkImState(Context context) {
        Logger.w("ReceiveEvent_CheckImConnectState", "checkImState");
        IMConnectionStatus imConnectionStatus = _IMManager.instance.getIMConnectStatus();
        IMComponent.notifyImConnectState(context, getConState(imConnectionStatus));
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        checkImState(context);
        return null;
    }
}
