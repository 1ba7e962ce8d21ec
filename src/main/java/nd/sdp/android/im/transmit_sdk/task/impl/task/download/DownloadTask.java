/*
 * Runs an asynchronous download of a content-service file named by a dentry id, with an MD5-based
 * quick path and a normal path that hands the transfer to CSClient. CSClient reports back through
 * mListener, which forwards progress, success and failure to the inherited onProgress, onSuccess
 * and onFail handlers. The constructor creates the task info, transmit type and behavior bean that
 * getTaskInfo and getBean return. Both transmit paths first run checkLocalPath, which creates the
 * target folder when it is missing.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.impl.data.DownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

public class DownloadTask extends AbstractAsyncTask <IDownloadTaskInfo, File> implements IDownloadTask  {

    public DownloadTask (){
        mTransmitInfo = new DownloadTaskInfo();
        mType = TransmitType.DOWNLOAD;
        mBean = new BehaviorBean<>();
    }

    /**
     * The taskId argument is ignored; every callback goes to this task's own handlers, and
     * subclasses pass this same listener to CSClient.
     */
    protected IDownLoadProcessListener mListener = new IDownLoadProcessListener(){

        @Override
        public void onNotifyProgress(String taskId, long current, long total, float percent) {
            onProgress(current,total,percent);
        }

        @Override
        public void onNotifySuccess(String taskId, File result) {
            onSuccess(result);
        }

        @Override
        public void onNotifyFail(String taskId, Exception ex) {
            onFail(ex);
        }
    };

    @Override
    protected File tryQuickTransmit() {
        checkLocalPath();

        return getFile(TransmitSdkTool.queryByMd5(mMd5));
    }


    /**
     * <p>判断taskinfo 是否存在，如果存在就获取file对象</p>
     * <p>如果不存在就返回null</p>
     */
    private File getFile(TaskInfo taskInfo){
        if (taskInfo == null) {
            return null;
        }
        ((DownloadTaskInfo)mTransmitInfo).initFromTaskInfo(taskInfo);
        // The returned file points at the path stored in the record found by MD5, which can differ
        // from mLocalPath, and that record also refills mTransmitInfo.
        return new File(taskInfo.getLocalFilePath());
    }

    /**
     * The id comes from dentry id and local path, so one file downloaded to two places gives two
     * ids; every download id passes true as the third argument.
     */
    @Override
    public String getTaskId() {
        //检查任务参数
        checkLocalPath();
        //生成任务id
        return mGenerator.generate(mDentryId,mLocalPath, true);
    }

    @Override
    protected void tryNormalTransmit() throws Exception {
        // UUID.fromString throws when mDentryId is null or not in UUID form, so the id must be set
        // before this runs.
        checkLocalPath();
        //执行任务下载文件
        CSClient.downloadById(mServiceName, UUID.fromString(mDentryId),mLocalPath,mTag,mSize,mListener,mGetToken,mGetSession);
    }

    @Override
    protected void checkLocalPath() {
        super.checkLocalPath();
        // An empty path has no parent folder to create, so the method stops after the base check.
        if (TextUtils.isEmpty(mLocalPath)){
            return;
        }

        File localFile = new File(mLocalPath);
        File localFileParent = localFile.getParentFile();

        // Missing parent folders are created so CSClient can write the file there; a failure is
        // only logged and the download goes on.
        if (!localFileParent.exists()){
            try {
                localFileParent.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("DownloadTask","mkdirs error:"+e.getMessage());
            }
        }
    }

    @Override
    public BehaviorBean<IDownloadTaskInfo> getBean() {
        return mBean;
    }

    @Override
    public IDownloadTaskInfo getTaskInfo() {
        return mTransmitInfo;
    }
}
