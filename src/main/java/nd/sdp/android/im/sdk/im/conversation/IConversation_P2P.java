package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;

import java.util.Map;

import rx.Observable;

/**
 * A one-to-one conversation: its server id (made when the first message goes), the other side's
 * online status and read receipts, and burn after reading.
 */
public interface IConversation_P2P extends IConversation {
    String getServerConversationId();

    Observable<UserOnlineInfo> getQueryOnlineStatusObservable();

    IMessageBurner getMessageBurner();

    Observable<IConversationExt_Receipt> getReceiptObservable();

    Observable<Map<String, String>> getConvIdObs();
}
