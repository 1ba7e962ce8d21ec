package nd.sdp.android.im.sdk.im.message;

/**
 * A file or folder streamed from a PC client.
 */
public interface IStreamMessage extends ISDPMessage {
    String getFileName();

    int getType();

    String getMd5();

    String getSession();
}
