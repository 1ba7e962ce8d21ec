/*
 * Searches the local database within one conversation, using the conversation id, end time, limit
 * and offset copied from the previous requester. Calling fromServer moves on to the server search
 * in the same conversation and carries those settings along.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import java.util.List;

@SuppressWarnings("unused")
public class LocalSearchInConversationRequester extends BaseSearchRequester {
    LocalSearchInConversationRequester(BaseSearchRequester requester) {
        super(requester);
    }

    /**
     * 设置数据来源为服务器
     *
     * @return 请求者
     */
    @Override
    public BaseSearchRequester fromServer() {
        return new ServerSearchInConversationRequester(this);
    }

    @Override
    protected ISoughtResult doSearch(String key) {
        MessageSoughtResultList result = new MessageSoughtResultList();
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        // Returns an empty result with offset 0 when the conversation is unknown or its last
        // message time is not positive. Otherwise one database call fetches the page and each
        // message gets the conversation's chatter URI and entity group value. No filter is applied
        // and no result offset is set.
        if (conversation != null && conversation.getLastMsgTime() > 0) {
            List<SoughtMessage> tmp = MessageSearchDb.searchConversationMessageByKey(mConversationId,
                    key, mEndTime, mLimit, mOffset);
            for (SoughtMessage message : tmp) {
                message.setChatterUri(conversation.getChatterURI());
                message.setEntityGroupValue(conversation.getEntityGroupTypeValue());
            }
            result.setItems(tmp);
        }
        return result;
    }
}
