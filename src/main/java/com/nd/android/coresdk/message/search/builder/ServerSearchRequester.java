/*
 * Searches all conversations on the history server between the epoch and the end time. Each hit's
 * entity group is then set from whether it carries a chatter URI. inConversation narrows the
 * search to the server search within that conversation.
 */
package com.nd.android.coresdk.message.search.builder;

import android.text.TextUtils;

import com.nd.android.coresdk.message.search.history.MessageSoughtResultList;
import com.nd.android.coresdk.message.search.history.SearchMessageDao;
import com.nd.android.coresdk.message.search.history.SoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;

@SuppressWarnings("unused")
public class ServerSearchRequester extends BaseSearchRequester {

    ServerSearchRequester(BaseSearchRequester requester) {
        super(requester);
    }

    /**
     * 设置会话，将固定为从服务器在会话中查找
     *
     * @param conversationId 会话id
     * @return 请求者
     */
    @Override
    public BaseSearchRequester inConversation(String conversationId) {
        mConversationId = conversationId;
        return new ServerSearchInConversationRequester(this);
    }

    @Override
    protected ISoughtResult doSearch(String key) throws ProxyException {
        String start = getISO8601FormatTime(0);
        // An end time of zero or less means now, and that time is stored back into mEndTime.
        if (mEndTime <= 0) {
            mEndTime = System.currentTimeMillis();
        }
        String end = getISO8601FormatTime(mEndTime);
        ISoughtResult result = new SearchMessageDao(key, start, end, mLimit, mOffset).get();
        // A null server response becomes an empty list, so the caller does not receive null.
        if (result == null) {
            result = new MessageSoughtResultList();
        } else {
            // Items are cast to SoughtMessage because the response is a MessageSoughtResultList,
            // whose items are SoughtMessage. A hit with a null or empty chatter URI gets entity
            // group 1; any other hit gets 0.
            for (ISoughtMessage searchedMessage : result.getSearchedMessageList()) {
                if (TextUtils.isEmpty(searchedMessage.getChatterUri())) {
                    ((SoughtMessage) searchedMessage).setEntityGroupValue(1);
                } else {
                    ((SoughtMessage) searchedMessage).setEntityGroupValue(0);
                }
            }
        }
        return result;
    }
}
