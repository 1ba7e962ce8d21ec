package nd.sdp.android.im.sdk.im.conversation;

/**
 * Whether the user only listens in a group conversation.
 */
public interface IConversationExt_Listener extends IConversationExt {
    boolean isListener();
}
