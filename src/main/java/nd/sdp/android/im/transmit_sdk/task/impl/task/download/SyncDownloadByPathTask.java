/*
 * Synchronously downloads a file by remote path and returns it, reusing the parent-folder creation
 * and quick MD5 path of SyncDownloadTask.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

public class SyncDownloadByPathTask extends SyncDownloadTask {

    @Override
    protected File tryNormalTransmit() throws Exception {
        checkRemotePath(false);
        checkLocalPath();
        //使用remotePath下载文件
        return CSClient.downloadByPathSync(mServiceName,mRemotePath,mLocalPath,mTag,mSize,mGetToken,mGetSession);
    }

}
