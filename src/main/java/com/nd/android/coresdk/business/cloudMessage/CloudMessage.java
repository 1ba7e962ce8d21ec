package com.nd.android.coresdk.business.cloudMessage;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.List;

import rx.Observable;

/**
 * The messages of a conversation kept on the server: history pages and search.
 */
public interface CloudMessage extends IBusiness {

    /**
     * Up to count messages before offset (a message id, 0 for the newest ones).
     */
    Observable<QueryHistoryResult> getHistoryMessages(long offset, int count);

    List<IMessage> searchHistoryMessage(String searchKey, long lastMsgTime, int limitCount, String lastId,
                                        String lastServerId) throws ProxyException;

    List<IMessage> searchAgentHistoryMessage(String agentName, String searchKey, long lastMsgTime, int limitCount,
                                             String lastId, String lastServerId) throws ProxyException;

    Observable<QueryHistoryResult> getAgentHistoryMessages(String agentName, long timeStamp, int pageSize,
                                                           int getDirection);

    /**
     * One page of history of a conversation: its messages (null when there were none) and the
     * range of message ids and the oldest time they cover.
     */
    class QueryHistoryResult {
        public String conversationId;
        public List<IMessage> messages;
        public long maxMsgId;
        public long minMsgId;
        public long minTime;
    }
}
