/*
 * Turns the raw conversation list into a new list of extended conversation items.
 */
package com.nd.android.im.extend.im.recent_contact;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IRecentConversationListProcessorService_Ext {

    /**
     * 覆盖列表
     *
     * @param list IConversation
     * @return 返回新的List
     */
    List<IRecentConversation_Ext> process(List<IConversation> list);

}
