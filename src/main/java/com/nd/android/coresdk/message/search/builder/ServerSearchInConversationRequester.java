/*
 * Searches one conversation's messages on the history server and turns each returned history
 * message into a sought result item. The time window runs from the epoch to the end time. The
 * conversation's chatter URI and entity group type are attached when the conversation is known
 * locally, and the result's offset stays at zero.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SearchConversationMessageDao;
import com.nd.android.coresdk.message.search.history.SearchHistoryMsgResult;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ServerSearchInConversationRequester extends BaseSearchRequester {

    ServerSearchInConversationRequester(BaseSearchRequester requester) {
        super(requester);
    }


    @Override
    protected ISoughtResult doSearch(String key) throws ProxyException {
        // Start is fixed at time 0, so the server window always begins at the epoch.
        String start = getISO8601FormatTime(0);
        // A zero or negative end time means now. The current time is written back to mEndTime, so
        // a later search from this requester reuses that same end.
        if (mEndTime <= 0) {
            mEndTime = System.currentTimeMillis();
        }
        String end = getISO8601FormatTime(mEndTime);
        SearchHistoryMsgResult history = new SearchConversationMessageDao(mConversationId,
                key, start, end, mLimit, mOffset).get();
        List<SoughtMessage> soughtMessages = new ArrayList<>();
        MessageSoughtResultList result = new MessageSoughtResultList();
        // A null response yields an empty result rather than null.
        if (history == null) {
            return result;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        // Defaults used when the conversation is not found locally: no chatter URI and entity
        // group 0.
        String chatterUri = null;
        int entityGroupType = 0;
        if (conversation != null) {
            chatterUri = conversation.getChatterURI();
            entityGroupType = conversation.getEntityGroupTypeValue();
        }
        for (HistoryMsg msg : history.getHistoryMsgs()) {
            SoughtMessage searchedMessage = new SoughtMessage();
            searchedMessage.setFromServer(true);
            searchedMessage.setConversationId(mConversationId);
            // The server's msg_id must parse as a decimal long; its value is stored as the item's
            // last time.
            searchedMessage.setLastTime(Long.parseLong(msg.getMsgId()));
            // Each server hit counts as a single match.
            searchedMessage.setMatchCount(1);
            searchedMessage.setMsg(msg);
            searchedMessage.setChatterUri(chatterUri);
            searchedMessage.setEntityGroupValue(entityGroupType);
            soughtMessages.add(searchedMessage);
        }
        result.setItems(soughtMessages);
        return result;
    }
}
