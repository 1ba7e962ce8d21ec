package nd.sdp.android.im.sdk.im.conversation;

/**
 * Whether the split line of unread messages shows in a conversation.
 */
public interface IConversationExt_Split extends IConversationExt {
    boolean isSplitShowing();

    IConversationExt_Split setSplitShowing(boolean show);
}
