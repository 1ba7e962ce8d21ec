/*
 * Uploader for group shares that extends DefaultUploader with the business tag IM_GROUP_SHARE and
 * a setter for the inherited group id mGid.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.message.upload.DefaultUploader;

/**
 * 群分享上传器
 */

public class DefaultShareUploader extends DefaultUploader {

    public DefaultShareUploader(String cid) {
        super(cid);
    }

    public void setGid(String gid) {
        this.mGid = gid;
    }

    @Override
    protected String getBiz() {
        return "IM_GROUP_SHARE";
    }
}
