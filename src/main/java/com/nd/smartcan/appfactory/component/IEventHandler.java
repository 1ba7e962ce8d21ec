package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 事件处理者，组件配置中 anClass 指定的事件处理类实现此接口
 */
public interface IEventHandler {

    /**
     * 接收事件
     *
     * @param context   事件上下文
     * @param eventName 事件名
     * @param param     事件参数
     * @return 同步事件的返回结果
     */
    MapScriptable receiveEvent(SmcContext context, String eventName, MapScriptable param);
}
