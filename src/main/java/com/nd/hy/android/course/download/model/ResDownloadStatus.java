/*
 * Holds one resource's download state: the download library's status, progress, file size, error
 * message, resource description, extra data and task id. The constructor sets all seven fields at
 * once, and each field has a plain setter, so one instance can be updated in place. Because the
 * class is Serializable, writing an instance succeeds only if the DownloadStatus it holds is
 * serializable too.
 */
package com.nd.hy.android.course.download.model;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

import java.io.Serializable;

public class ResDownloadStatus implements Serializable {

    /**
     * 下载状态
     */
    DownloadStatus mStatus;

    /**
     * No range is enforced, so whatever the caller passes is stored as is.
     */
    int mProgress;

    long mFileSize;

    /**
     * 错误信息
     */
    String mErrorMsg;

    /**
     * 资源名称
     */
    String mResDescription;

    String mExtraData;

    long mTaskId;

    /**
     * Parameters come in a different order from the field declarations, with taskId first.
     * errorMsg, resDescription and extraData are all Strings, so passing them in the wrong order
     * still compiles.
     */
    public ResDownloadStatus(long taskId,DownloadStatus status, int progress, long fileSize, String errorMsg, String resDescription,String extraData) {
        this.mTaskId = taskId;
        this.mStatus = status;
        this.mProgress = progress;
        this.mFileSize = fileSize;
        this.mErrorMsg = errorMsg;
        this.mResDescription = resDescription;
        this.mExtraData = extraData;
    }

    public void setExtraData(String extraData) {
        this.mExtraData = extraData;
    }

    public String getExtraData() {
        return mExtraData;
    }

    public void setTaskId(long taskId) {
        this.mTaskId = taskId;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public void setResDescription(String resDescription) {
        this.mResDescription = resDescription;
    }

    public String getResDescription() {
        return mResDescription;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public DownloadStatus getStatus() {
        return mStatus;
    }

    public void setStatus(DownloadStatus status) {
        this.mStatus = status;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }
}
