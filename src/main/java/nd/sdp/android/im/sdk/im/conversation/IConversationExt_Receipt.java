package nd.sdp.android.im.sdk.im.conversation;

/**
 * How far the other side has read: the message id and when.
 */
public interface IConversationExt_Receipt extends IConversationExt {
    long getMsgId();

    long getReadTime();
}
