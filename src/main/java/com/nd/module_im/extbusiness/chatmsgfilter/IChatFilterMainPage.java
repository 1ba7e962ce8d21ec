package com.nd.module_im.extbusiness.chatmsgfilter;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 按成员筛选聊天记录的主页面：给出被筛选的会话
 */
public interface IChatFilterMainPage {

    /**
     * @return 被筛选的会话，会话不存在时为null
     */
    IConversation getConversation();
}
