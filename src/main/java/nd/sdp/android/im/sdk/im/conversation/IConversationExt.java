package nd.sdp.android.im.sdk.im.conversation;

/**
 * Extra data the client keeps for a conversation (draft, pin, mute, @-mentions, ...): whether it
 * still applies, and whether it goes away with the conversation.
 */
public interface IConversationExt {
    /**
     * @return the kind of data, e.g. "DRAFT"; one record of each kind per conversation
     */
    String getKey();

    boolean isValid();

    boolean isNeedDeleteOnConversationRemoved();
}
