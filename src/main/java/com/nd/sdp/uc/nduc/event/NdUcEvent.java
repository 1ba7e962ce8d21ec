package com.nd.sdp.uc.nduc.event;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 组件事件处理
 */
public interface NdUcEvent {

    /**
     * 处理事件
     *
     * @param context    上下文
     * @param actionType 事件名
     * @param srcObj     事件参数
     * @return 处理结果，可为 null
     */
    MapScriptable doEvent(Context context, String actionType, MapScriptable srcObj);

    /**
     * @return 事件名
     */
    String event();
}
