/*
 * Downloads a file by its remote path instead of by dentry id, keeping the listener, quick MD5
 * path and parent-folder creation inherited from DownloadTask.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.smartcan.content.obj.CSClient;

public class DownloadByPathTask extends DownloadTask {

    @Override
    protected void tryNormalTransmit() throws Exception {
        checkRemotePath(false);
        checkLocalPath();
        //使用remotepath下载
        CSClient.downloadByPath(mServiceName,mRemotePath,mLocalPath,mTag,mSize,mListener,mGetToken,mGetSession);
    }

    @Override
    public String getTaskId() {
        //检查任务参数
        checkRemotePath(false);
        checkLocalPath();
        //生成任务id
        return mGenerator.generate(mRemotePath,mLocalPath, true);
    }
}
