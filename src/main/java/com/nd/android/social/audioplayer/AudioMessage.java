package com.nd.android.social.audioplayer;

/**
 * 语音消息实体：网络地址、本地缓存路径与时长（毫秒）
 */
public class AudioMessage {

	private String mNetUrl;
	private String mLocalPath;
	private int mDuration;

	public AudioMessage() {
	}

	public AudioMessage(String netUrl, String localPath, int duration) {
		mNetUrl = netUrl;
		mLocalPath = localPath;
		mDuration = duration;
	}

	public String getNetUrl() {
		return mNetUrl;
	}

	public void setNetUrl(String netUrl) {
		mNetUrl = netUrl;
	}

	public String getLocalPath() {
		return mLocalPath;
	}

	public void setLocalPath(String localPath) {
		mLocalPath = localPath;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}
}
