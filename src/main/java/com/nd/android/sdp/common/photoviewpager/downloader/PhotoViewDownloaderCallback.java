package com.nd.android.sdp.common.photoviewpager.downloader;

/**
 * 下载原图的进度与结果
 */
public interface PhotoViewDownloaderCallback {

    void onProgress(long current, long total);

    void onComplete(String id);

    void onError(String id, Throwable e);
}
