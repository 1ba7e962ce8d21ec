package com.nd.android.im.filecollection.sdk.transferer.download;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * 下载的文件进度信息<p>
 * 该类代表了协作中某个单个文件的下载进度信息<p>
 */
public class DownloadProgress {

    /**
     * BaseDownloader stores the downloadable here, so callers can match the progress to its
     * request.
     */
    private Object mData = null;      //原始数据
    private long mDownloaded = 0l;                  //已经下载的数据大小
    private long mTotal = 0l;                       //总大小
    /**
     * BaseDownloader computes this as current*100/total and sets it to 0 when the total is 0.
     */
    private int mProgress = 0;                   //当前进度百分比(0-100)
    /**
     * Stays an empty string until set. BaseDownloader copies it from the download record.
     */
    private String mFinalPath = "";                 //下载完成时的路径
    /**
     * Starts as STOP, unlike the transferer package's DownloadProgress, which starts as SUCCESS.
     */
    private TransmitStatus mTransmitStatus = TransmitStatus.STOP;     //当前下载的状态

    /**
     * 获取下载文件的原始数据（参数）
     */
    public Object getData() {
        return mData;
    }
    
    /**
     * 设置下载文件的原始数据（参数）
     * @param data 原始数据
     */    
    public void setData(Object data) {
        this.mData = data;
    }

    /**
     * 获取已下载的文件大小（单位为Byte）
     */
    public long getDownloaded() {
        return mDownloaded;
    }
    
    /**
     * 设置已下载的文件大小（单位为Byte）
     * @param downloaded 下载的文件大小（单位为Byte）
     */
    public void setDownloaded(long downloaded) {
        this.mDownloaded = downloaded;
    }

    /**
     *获取文件的总大小（单位为Byte）
     */
    public long getTotal() {
        return mTotal;
    }
    /**
     *设置文件的总大小（单位为Byte）
     *@param total 文件总大小（单位为Byte）
     */
    public void setTotal(long total) {
        this.mTotal = total;
    }

    /**
     *获取下载进度（0-100）
     */
    public int getProgress() {
        return mProgress;
    }
    
    /**
     *设置下载进度
     * @param progress 进度（0-100）整数
     */
    public void setProgress(int progress) {
        // No range check is done. Values outside 0-100 are stored unchanged.
        this.mProgress = progress;
    }

    /**
     * 获取文件最终存储的路径
     */
    public String getFinalPath() {
        return mFinalPath;
    }

    /**
     * 设置最终的路径
     * @param finalPath 路径
     */
    public void setFinalPath(String finalPath) {
        this.mFinalPath = finalPath;
    }

    /**
     * 获取文件的下载状态
     * @return {@link TransmitStatus}
     */
    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    /**
     * 设置文件下载状态{@link TransmitStatus}
     * @param transmitStatus 文件状态
     */
    public void setTransmitStatus(TransmitStatus transmitStatus) {
        this.mTransmitStatus = transmitStatus;
    }
}
