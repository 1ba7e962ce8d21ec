package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * 事件分发：把一个事件中心收到的事件转发给其他协议的事件中心
 */
public interface IEventDispatcher {
    /**
     * @param context   事件发送方
     * @param eventName 事件名
     * @param param     事件参数
     * @param from      事件来源的事件中心
     */
    void triggerEvent(IComponentContext context, String eventName, Map param, IEventCenterManager from);
}
