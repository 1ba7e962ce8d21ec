package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Message operations on an ISendMessage. Each implementation queues the work and returns without a
 * result.
 */
public interface CoreMessageService {
    /**
     * 发送消息接口
     * @param sendMessage 需要发送的消息
     */
    void sendMessage(ISendMessage sendMessage);
    /**
     * 消息确认接口
     * @param sendMessage 需要确认的消息
     */
    void ackMessage(ISendMessage sendMessage);
    /**
     * 标记消息已读接口
     * @param sendMessage 需要标记已读的消息
     */
    void markMessageRead(ISendMessage sendMessage);
    /**
     * 更新消息标志位
     * @param sendMessage 需要更新标志位的消息
     * @param flag 对应标志位的值
     */
    void updateMessageFlag(ISendMessage sendMessage, int flag);
    /**
     * 更新消息属性
     * @param sendMessage 需要更新属性的消息
     * @param key 属性键值
     * @param value 属性值
     */
    void updateMessageAttr(ISendMessage sendMessage, String key, String value);
    /**
     * 撤回消息接口
     * @param sendMessage 需要撤回的消息
     */
    void recallMessage(ISendMessage sendMessage);
    /**
     * 销毁消息接口
     * @param sendMessage 需要销毁的消息
     */
    void burnMessage(ISendMessage sendMessage);
}
