package com.nd.hy.android.commons.bus;

/**
 * 事件接收者
 *
 * @param <T> 事件数据类型
 */
public interface EventReceiver<T> {

    /**
     * 收到事件
     *
     * @param eventName 事件名称
     * @param data      事件数据
     */
    void onEvent(String eventName, T data);
}
