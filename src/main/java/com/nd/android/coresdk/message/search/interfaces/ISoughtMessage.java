package com.nd.android.coresdk.message.search.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

import rx.Observable;

/**
 * One search hit: a conversation with the number of matching messages and the latest match's
 * time, the message itself (read on demand), and whether it came from the server.
 */
public interface ISoughtMessage {
    String getConversationId();

    int getMatchCount();

    long getLastTime();

    boolean isFromServer();

    Observable<IMessage> getMessage();

    String getChatterUri();

    int getEntityGroupType();

    void setChatterUri(String chatterUri);

    void setEntityGroupType(int entityGroupType);
}
