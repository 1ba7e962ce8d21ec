package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * A group conversation: how many members have not read the user's messages, and who.
 */
public interface IConversation_GRP extends IConversation {
    Observable<List<GroupReceiptSummary>> getReceiptSummaryObservable();

    void queryMessageReceiptSummary(ISDPMessage sdpMessage);

    Observable<Void> getConvMsgReceiptSummary(List<ISDPMessage> sdpMessageList);

    Observable<List<ReceiptDetailInfo>> getReceiptDetailObservable(long msgId);
}
