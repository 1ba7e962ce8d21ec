package nd.sdp.android.im.sdk.im.conversation;

/**
 * The draft the user left in a conversation and when.
 */
public interface IConversationExt_Draft extends IConversationExt {
    CharSequence getDraft();

    boolean addDraft(CharSequence draft);

    long getDraftTime();
}
