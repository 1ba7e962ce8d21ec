package nd.sdp.android.im.sdk.im.conversation;

/**
 * Whether the conversation is muted.
 */
public interface IConversationExt_NoDisturb extends IConversationExt {
    boolean isNoDisturb();

    void setNoDisturb(boolean setNoDisturb);
}
