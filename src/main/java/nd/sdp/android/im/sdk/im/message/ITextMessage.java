package nd.sdp.android.im.sdk.im.message;

/**
 * A plain text message: its text.
 */
public interface ITextMessage extends ISDPMessage {
    String getText();
}
