package com.nd.module_im.chatfilelist.interfaces;

/**
 * 会话id获取接口
 */
public interface IConversationIdGetter {

    /**
     * 获取会话id
     * 
     * @return 会话id
     */
    String getConversationId();
}
