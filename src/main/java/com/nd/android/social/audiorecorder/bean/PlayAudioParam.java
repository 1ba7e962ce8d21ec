/*
 * Mutable holder for one playback request, grouping a network URL, a local file path, a duration
 * and a download listener. Each value is set and read through its own accessor, with no validation
 * and no defaults beyond Java's null and zero.
 */
package com.nd.android.social.audiorecorder.bean;

import com.nd.android.social.audiorecorder.infter.IDownloadInvokeListener;

public class PlayAudioParam {
	private String mNetUrl;
	private IDownloadInvokeListener mListener;
	private String mLocalPath;
	private int mDuration;
	public String getmNetUrl() {
		return mNetUrl;
	}
	public void setmNetUrl(String mNetUrl) {
		this.mNetUrl = mNetUrl;
	}
	public IDownloadInvokeListener getmListener() {
		return mListener;
	}
	public void setmListener(IDownloadInvokeListener mListener) {
		this.mListener = mListener;
	}
	public String getmLocalPath() {
		return mLocalPath;
	}
	public void setmLocalPath(String mLocalPath) {
		this.mLocalPath = mLocalPath;
	}
	public int getmDuration() {
		return mDuration;
	}
	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}
}
