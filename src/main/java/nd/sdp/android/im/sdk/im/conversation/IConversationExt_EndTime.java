package nd.sdp.android.im.sdk.im.conversation;

/**
 * A temporary conversation that ends at a time.
 */
public interface IConversationExt_EndTime extends IConversationExt {
    boolean isNeedDeleteOnConversationRemoved();

    long getEndTime();
}
