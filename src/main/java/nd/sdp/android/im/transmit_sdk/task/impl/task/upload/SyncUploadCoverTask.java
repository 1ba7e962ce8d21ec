/*
 * Synchronously uploads the local file as the cover of the dentry named by mDentryId; this result
 * is not passed to SyncUploadTask's after-transmit hook.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

public class SyncUploadCoverTask extends SyncUploadTask {

    @Override
    protected Dentry tryNormalTransmit() throws Exception {
        checkLocalPath();
        return CSClient.uploadCoverSync(mServiceName,mLocalPath,UUID.fromString(mDentryId),mTag,mScope,mGetToken,
                mGetSession);
    }
}
