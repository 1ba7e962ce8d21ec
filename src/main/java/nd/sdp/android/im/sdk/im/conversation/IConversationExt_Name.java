package nd.sdp.android.im.sdk.im.conversation;

/**
 * The name the user gave a conversation.
 */
public interface IConversationExt_Name extends IConversationExt {
    void setName(String name);

    String getName();
}
