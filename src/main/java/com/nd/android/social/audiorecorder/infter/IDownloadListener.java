package com.nd.android.social.audiorecorder.infter;

/**
 * 由调用方自行下载音频时，把下载进度告诉播放界面
 */
public interface IDownloadListener {

	void onProgressUpdate(long progress, long maxProgress);

	void onDownloadSuccess(String strFilePath);

	void onDownloadError();
}
