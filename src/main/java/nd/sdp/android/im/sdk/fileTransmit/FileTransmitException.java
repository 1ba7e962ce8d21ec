package nd.sdp.android.im.sdk.fileTransmit;

/**
 * <p>Description:Sdp exception</p>
 */

public class FileTransmitException extends Exception {

    /**
     * 错误信息
     * @param pMsg
     */
    public FileTransmitException(String pMsg){
        // Checked exception carrying only a message; it has no code or cause.
        super(pMsg);
    }
}
