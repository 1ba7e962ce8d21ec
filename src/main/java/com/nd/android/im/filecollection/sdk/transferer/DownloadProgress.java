/*
 * Mutable holder for one file's download state: the raw request data, bytes downloaded, total
 * bytes, a 0-100 percentage, the final path and the transmit status. Setters store what they are
 * given without checks, so it is up to the writer to keep the percentage consistent with the byte
 * counts. A fresh instance reports SUCCESS as its status.
 */
package com.nd.android.im.filecollection.sdk.transferer;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/** 
 * 下载的文件进度信息<p>
 * 该类代表了协作中某个单个文件的下载进度信息<p>
 */
public class DownloadProgress {

    /**
     * Typed as Object, so readers must cast it back to whatever type the writer stored.
     */
    private Object mData = null;      //原始数据
    private long mDownloaded = 0l;                  //已经下载的数据大小
    private long mTotal = 0l;                       //总大小
    private int mProgress = 0;                   //当前进度百分比(0-100)
    private String mFinalPath = "";                 //下载完成时的路径
    /**
     * With SUCCESS as the default, an instance whose status is never set reads as finished rather
     * than stopped.
     */
    private TransmitStatus mTransmitStatus = TransmitStatus.SUCCESS;     //当前下载的状态

    /**
     * 获取下载文件的原始数据（参数）
     */
    public Object getData() {
        return mData;
    }
    
    /**
     * 设置下载文件的原始数据（参数）
     * @param mData 原始数据
     */    
    public void setData(Object mData) {
        this.mData = mData;
    }

    /**
     * 获取已下载的文件大小（单位为Byte）
     */
    public long getDownloaded() {
        return mDownloaded;
    }
    
    /**
     * 设置已下载的文件大小（单位为Byte）
     * @param mDownloaded 下载的文件大小（单位为Byte）
     */
    public void setDownloaded(long mDownloaded) {
        this.mDownloaded = mDownloaded;
    }

    /**
     *获取文件的总大小（单位为Byte）
     */
    public long getTotal() {
        return mTotal;
    }
    /**
     *设置文件的总大小（单位为Byte）
     *@param mTotal 文件总大小（单位为Byte）
     */
    public void setTotal(long mTotal) {
        this.mTotal = mTotal;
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
        // No clamping is done, so a value outside 0-100 is stored unchanged.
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
     * @param mFinalPath 路径
     */
    public void setFinalPath(String mFinalPath) {
        this.mFinalPath = mFinalPath;
    }

    /**
     * 获取文件的下载状态
     */
    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    /**
     * 设置文件下载状态{@link TransmitStatus}
     * @param mTransmitStatus 文件状态{@link TransmitStatus}
     */
    public void setTransmitStatus(TransmitStatus mTransmitStatus) {
        this.mTransmitStatus = mTransmitStatus;
    }
}
