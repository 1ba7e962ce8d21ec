package nd.sdp.android.im.sdk.im.message;

/**
 * The PC client's answer to an upload request: the file, and whether it was uploaded.
 */
public interface IControlMessage_UploadToServerResponse extends IControlMessage {
    String getFileName();

    String getErrorDesc();

    int getErrorCode();

    int getUploadStatus();
}
