package com.nd.android.social.audiorecorder.infter;

/**
 * 设置后音频由调用方下载：播放界面需要下载时回调，调用方再通过 IDownloadListener 报告进度与结果
 */
public interface IDownloadInvokeListener {

	void onStartDownload(String strNetUrl);
}
