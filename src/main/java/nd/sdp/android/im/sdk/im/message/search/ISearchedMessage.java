package nd.sdp.android.im.sdk.im.message.search;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * One message search hit as the SDK shows it: the conversation, how many messages match, the
 * latest match and whether it came from the server.
 */
public interface ISearchedMessage {
    String getConversationId();

    int getMatchCount();

    long getLastTime();

    boolean isFromServer();

    Observable<ISDPMessage> getMessage();

    String getChatterUri();

    EntityGroupType getEntityGroupType();

    void setChatterUri(String chatterUri);

    void setEntityGroupType(EntityGroupType type);
}
