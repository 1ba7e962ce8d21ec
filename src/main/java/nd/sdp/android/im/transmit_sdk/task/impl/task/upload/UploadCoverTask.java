/*
 * Uploads a local file asynchronously as the cover of an existing dentry, reusing UploadTask's
 * listener and after-success handling.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

public class UploadCoverTask extends UploadTask {

    @Override
    protected void tryNormalTransmit() throws Exception {
        checkLocalPath();
        CSClient.uploadCover(mServiceName, mLocalPath, UUID.fromString(mDentryId), mTag, mScope, mListener, mGetToken,
                mGetSession);
    }

    @Override
    public String getTaskId() {
        checkLocalPath();
        // No remote path or MD5 goes into this id, unlike the plain upload id.
        return mGenerator.generate(mDentryId,mLocalPath, false);
    }

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        // Covers make no MD5 quick-upload attempt.
        return null;
    }
}
