/*
 * Mutable holder for the recording options that AudioAction reads before it opens the record
 * dialog.
 */
package com.nd.android.social.audiorecorder.bean;

public class RecordAudioParam {
	/**
	 * AudioAction applies this only when it is above zero.
	 */
	private int mMaxAudioDuration;
	
	private String mSavePath;

	public int getMaxAudioDuration() {
		return mMaxAudioDuration;
	}

	public void setMaxAudioDuration(int maxAudioDuration) {
		mMaxAudioDuration = maxAudioDuration;
	}

	public String getSavePath() {
		return mSavePath;
	}

	public void setSavePath(String savePath) {
		mSavePath = savePath;
	}

	
}
