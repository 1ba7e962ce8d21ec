package nd.sdp.android.im.sdk.im.noDisturb;

/**
 * Told when a conversation is muted or unmuted.
 */
public interface INoDisturbObserver {
    void onNoDisturbStatusChanged(String conversationId, boolean isNoDisturb);
}
