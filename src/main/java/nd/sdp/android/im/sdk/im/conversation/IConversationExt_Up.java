package nd.sdp.android.im.sdk.im.conversation;

/**
 * A conversation pinned to the top of the list: when it was pinned.
 */
public interface IConversationExt_Up extends IConversationExt {
    long getUpTime();

    void setUpTime(long upTime);
}
