package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 查询IM服务端当前时间（毫秒）
 */
public class ReceiveEvent_QueryServerTime extends ReceiveEvent_Base {
    private static final String EVENT_QUERY_SERVER_TIME = "im_event_query_server_time";
    private static final String DISPOSE_QUERY_SERVER_TIME = "queryServerTime";
    private static final String KEY_SERVER_TIME = "server_time";

    public ReceiveEvent_QueryServerTime() {
        super(EVENT_QUERY_SERVER_TIME, DISPOSE_QUERY_SERVER_TIME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        MapScriptable result = new MapScriptable();
        result.put(KEY_SERVER_TIME, IMServerTimeUtil.getInstance().computeServerTime());
        return result;
    }
}
