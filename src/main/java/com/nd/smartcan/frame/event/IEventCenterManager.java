package com.nd.smartcan.frame.event;

import java.util.Map;

/**
 * 一种协议(组件、h5、react)的事件中心，接收分发给该协议的事件
 */
public interface IEventCenterManager {
    /**
     * 处理事件
     *
     * @param context   事件发送方
     * @param eventName 事件名
     * @param param     事件参数
     */
    void triggerEvent(IComponentContext context, String eventName, Map param);

    /**
     * @return 协议名，用于避免事件发回给发送它的协议
     */
    String getType();
}
