package com.nd.hy.android.problem.core.event;

/**
 * 说明 : 事件处理器，接收并分发事件
 */
public interface EventHandler {

    /**
     * 投递事件
     *
     * @param event 发生的事件
     */
    void postEvent(IEvent event);

}
