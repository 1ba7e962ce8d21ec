/*
 * Adapts a live IUploadTask to IUploadInfo by reading each value from the task's info on every
 * call, so the results follow the task as it runs. The task's progress serves as now. Success
 * means the status is SUCCESS rather than a non-empty dentry id.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class UploadInfo_Task implements IUploadInfo {

    private IUploadTask mTask;

    public UploadInfo_Task(IUploadTask task) {
        mTask = task;
    }


    @Override
    public String getMD5() {
        return mTask.getTaskInfo().getMd5();
    }

    @Override
    public String getPath() {
        return mTask.getTaskInfo().getLocalPath();
    }

    @Override
    public String getDentryId() {
        return mTask.getTaskInfo().getDentryId();
    }

    @Override
    public long getNow() {
        return mTask.getTaskInfo().getProgress();
    }

    @Override
    public long getTotal() {
        return mTask.getTaskInfo().getTotal();
    }

    @Override
    public boolean isUploadSuccess() {
        return mTask.getTaskInfo().getTransmitStatus() == TransmitStatus.SUCCESS;
    }

}
