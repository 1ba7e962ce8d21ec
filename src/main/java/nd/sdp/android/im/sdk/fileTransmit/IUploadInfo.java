package nd.sdp.android.im.sdk.fileTransmit;

/**
 * The state of one upload: the file (md5, path), its dentry once done, and the bytes sent of the
 * total.
 */
public interface IUploadInfo {
    String getMD5();

    String getPath();

    String getDentryId();

    long getNow();

    long getTotal();

    boolean isUploadSuccess();
}
