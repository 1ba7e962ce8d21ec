package nd.sdp.android.im.sdk.im.conversation;

/**
 * How many members of a group have not read one of the user's messages yet.
 */
public class GroupReceiptSummary {
    public long msgId;
    public int unreadCount;
}
