package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

/**
 * A picture message: the picture, and how long it shows when burnt after reading.
 */
public interface IPictureMessage extends ISDPMessage {
    IPictureFile getOriPicture();

    int getDefaultRemainTime();
}
