package nd.sdp.android.im.sdk.fileTransmit;

/**
 * A content-service session for uploading into a conversation's (or group's) space: the session
 * id and the space's path.
 */
public interface ISession {
    String getSession();

    String getPath();
}
