/*
 * Requests the session tokens of one conversation from the history service, building a sessions
 * path from the conversation id.
 */
package com.nd.android.coresdk.message.search.history;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.HistoryMsgConfig;

@SuppressWarnings("unused")
public class GetSearchTokenDao extends SimpleDao<GetSearchTokenResult> {

    private String mConversationId;

    public GetSearchTokenDao(String conversationId) {
        this.mConversationId = conversationId;

    }

    @Override
    protected String getResourceUri() {
        // The conversation id goes into the path as given, without URL encoding.
        return String.format(HistoryMsgConfig.getHistoryMsgService() +
                "api/conversations/%s/sessions", mConversationId);
    }
}
