package nd.sdp.android.im.sdk.im.message;

/**
 * A shared folder message.
 */
public interface IDirectoryMessage extends ISDPMessage {
    String getDentryId();

    String getName();

    String getUrl();
}
