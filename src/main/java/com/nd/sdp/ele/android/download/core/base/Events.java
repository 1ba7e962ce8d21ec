package com.nd.sdp.ele.android.download.core.base;

/**
 * 下载事件广播
 */
public interface Events {

    /**
     * 下载服务发出的事件广播的 action; 进程外调用方经 DownloadManager.getBroadcastActionFilter 取得
     */
    String ACTION_FILTER = "com.nd.sdp.ele.android.download.ACTION_DOWNLOAD_EVENT";
}
