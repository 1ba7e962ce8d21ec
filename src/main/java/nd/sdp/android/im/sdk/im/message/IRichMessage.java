package nd.sdp.android.im.sdk.im.message;

/**
 * A rich text message: its markup and pictures.
 */
public interface IRichMessage extends ISDPMessage {
    String getDisplayContent();
}
