/*
 * Plain holder for one token download's state: bytes received, byte total, a whole-number percent,
 * the saved file's path and the transmit status, each kept in a private field here and read or
 * written only through its own getter and setter.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TokenDownloadProgress extends DownloadProgress{
    private long mDownloaded = 0;
	private long mTotal = 0;
	private int mProgress = 0;
	/**
	 * Empty rather than null until a path is set.
	 */
	private String mFinalPath = "";
	/**
	 * Starts as SUCCESS, whereas the download package's DownloadProgress starts as STOP.
	 */
	private TransmitStatus mTransmitStatus = TransmitStatus.SUCCESS;

    public long getDownloaded() {
        return mDownloaded;
    }

    public void setDownloaded(long downloaded) {
        this.mDownloaded = downloaded;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        this.mTotal = total;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public String getFinalPath() {
        return mFinalPath;
    }

    public void setFinalPath(String finalPath) {
        this.mFinalPath = finalPath;
    }

    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    public void setTransmitStatus(TransmitStatus transmitStatus) {
        this.mTransmitStatus = transmitStatus;
    }
}
