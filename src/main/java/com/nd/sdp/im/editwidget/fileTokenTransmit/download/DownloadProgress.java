/*
 * Mutable snapshot of one download that CommonDownloader fills in, either from the download
 * manager's callbacks or from its stored info, and hands to callers.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class DownloadProgress {

	/**
	 * Holds the CommonDownloadable being fetched, typed as Object so any source can be attached.
	 */
	private Object mData = null;
	private long mDownloaded = 0;
	private long mTotal = 0;
	/**
	 * Whole percent from 0 to 100, computed by the caller.
	 */
	private int mProgress = 0;
	/**
	 * Empty until a completed download reports where the file was saved.
	 */
	private String mFinalPath = "";
	private TransmitStatus mTransmitStatus = TransmitStatus.STOP;
	
	
	public Object getData() {
		return mData;
	}

	public void setData(Object data) {
		mData = data;
	}
	
	public long getDownloaded() {
		return mDownloaded;
	}
	
	public void setDownloaded(long downloaded) {
		mDownloaded = downloaded;
	}
	
	public long getTotal() {
		return mTotal;
	}
	
	public void setTotal(long total) {
		mTotal = total;
	}
	
	public int getProgress() {
		return mProgress;
	}
	
	public void setProgress(int progress) {
		mProgress = progress;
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
