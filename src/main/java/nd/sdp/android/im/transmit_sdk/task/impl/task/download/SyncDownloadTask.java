/*
 * Blocking counterpart of DownloadTask: each transmit method returns the File directly, with no
 * listener involved, and both paths first make sure the target folder exists.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractSyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncDownloadTask;

public class SyncDownloadTask extends AbstractSyncTask<File> implements ISyncDownloadTask {

    @Override
    protected File tryQuickTransmit() throws Exception {
        checkLocalPath();
        // A quick hit here returns CSClient's file as is, without updating task info or comparing
        // it with mLocalPath.
        return CSClient.tryQuickDownload(mMd5);
    }

    @Override
    protected File tryNormalTransmit() throws Exception {
        checkLocalPath();
        // Blocks until CSClient finishes; UUID.fromString throws if mDentryId is null or not a
        // valid UUID.
        return CSClient.downloadByIdSync(mServiceName,UUID.fromString(mDentryId),mLocalPath,mTag,mSize,mGetToken,mGetSession);
    }

    @Override
    protected void checkLocalPath() {
        super.checkLocalPath();
        if (TextUtils.isEmpty(mLocalPath)){
            return;
        }

        File localFile = new File(mLocalPath);
        File localFileParent = localFile.getParentFile();

        // Parent folders are created before the download; a failure is logged and otherwise
        // ignored.
        if (!localFileParent.exists()){
            try {
                localFileParent.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("SyncDownloadTask","mkdirs error:"+e.getMessage());
            }
        }
    }
}
