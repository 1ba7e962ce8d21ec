/*
 * Video thumbnail picture that behaves exactly like PictureFileImpl.
 */
package nd.sdp.android.im.core.im.fileImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;

public class VideoThumb extends PictureFileImpl {
    public VideoThumb(ImageBody fileBody) {
        super(fileBody);
    }
}
