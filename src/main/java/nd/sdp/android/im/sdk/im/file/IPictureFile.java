package nd.sdp.android.im.sdk.im.file;

/**
 * A picture of a message: its size and whether it is the original.
 */
public interface IPictureFile extends ISDPFile {
    int getWidth();

    int getHeight();

    boolean isFullImage();
}
