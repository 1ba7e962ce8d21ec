package com.nd.android.social.audiorecorder.bean;

import java.io.Serializable;

/**
 * A recorded clip: its uri, its duration in milliseconds and its size in bytes.
 */
public class AudioInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mUri;
	private int mDuration;
	private long mSize;

	public AudioInfo(String uri, int duration) {
		mUri = uri;
		mDuration = duration;
	}

	public String getUri() {
		return mUri;
	}

	/**
	 * @return 时长，毫秒
	 */
	public int getDuration() {
		return mDuration;
	}

	/**
	 * @return 时长，秒（向下取整）
	 */
	public int getDurationSecond() {
		return mDuration / 1000;
	}

	public long getSize() {
		return mSize;
	}

	public void setSize(long size) {
		mSize = size;
	}
}
