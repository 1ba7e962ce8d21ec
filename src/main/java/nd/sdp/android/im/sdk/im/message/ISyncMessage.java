package nd.sdp.android.im.sdk.im.message;

/**
 * A document-sync notice.
 */
public interface ISyncMessage extends ISDPMessage {

}
