/*
 * Mutable holder for one upload's state, emitted repeatedly by the uploader. It records bytes
 * sent, total bytes, a 0-100 percentage, the file's dentry ID and last update time once the upload
 * succeeds, and a transmit status.
 */
package com.nd.android.im.filecollection.sdk.transferer;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * 文件上传有关进度信息<p>
 */
public class UploadProgress {

    /**
     * DefaultCSFileUploader stores the Uploadable it was given here, so subscribers can tell which
     * file an event belongs to.
     */
    private Object mData = null;
    private long mUploaded = 0l;                    //已经上传的数据量
    private long mTotal = 0l;                       //总的数据量
    /**
     * DefaultCSFileUploader computes this as uploaded * 100 / total, and sets 0 when the total is
     * 0.
     */
    private int mProgress = 0;                   //进度(0-100百分比)
    /**
     * Stays "" until a successful upload copies the ID from the task info.
     */
    private String mDentryID = "";                  //该文件在协作平台上的ID
    private long mLastUpdateTime = 0l;       //最后更新时间
    /**
     * Defaults to STOP. DefaultCSFileUploader does not call setStatus, so the stream's events and
     * termination carry the outcome instead.
     */
    private TransmitStatus mStatus = TransmitStatus.STOP;   //上传的状态

    /**
     * 获取上传文件的原始数据
     */
    public Object getData() {
        return mData;
    }

    /**
     * 设置上传文件的原始数据
     */
    public void setData(Object mData) {
        this.mData = mData;
    }

    /**
     * 获取已上传的文件大小
     */
    public long getUploaded() {
        return mUploaded;
    }

    /**
     * 设置已经上传的文件大小
     * @param mUploaded 已上传的大小
     */
    public void setUploaded(long mUploaded) {
        this.mUploaded = mUploaded;
    }

    /**
     * 获取文件大小
     */
    public long getTotal() {
        return mTotal;
    }

    /**
     * 设置文件大小
     * @param mTotal 文件大小
     */
    public void setTotal(long mTotal) {
        this.mTotal = mTotal;
    }

    /**
     * 获取当前上传进度
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置当前上传进度
     * @param progress 进度（0-100）
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    /**
     * 获取文件标识
     */
    public String getDentryID() {
        return mDentryID;
    }

    /**
     * 设置文件标识
     */
    public void setDentryID(String mDentryID) {
        this.mDentryID = mDentryID;
    }

    /**
     * 获取最后更新时间
     */
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    /**
     * 设置最后更新时间
     */
    public void setLastUpdateTime(long mLastUpdateTime) {
        this.mLastUpdateTime = mLastUpdateTime;
    }

    /**
     * 获取当前的上传状态
     */
    public TransmitStatus getStatus() {
        return mStatus;
    }

    /**
     * 设置当前的上传状态
     * @param status 上传状态
     */
    public void setStatus(TransmitStatus status) {
        this.mStatus = status;
    }

}
