package nd.sdp.android.im.sdk.im.conversation;

/**
 * A reminder set on a conversation: when.
 */
public interface IConversationExt_Remind extends IConversationExt {
    long getUpTime();

    void setUpTime(long upTime);
}
