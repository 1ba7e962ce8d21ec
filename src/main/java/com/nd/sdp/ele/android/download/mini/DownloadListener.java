package com.nd.sdp.ele.android.download.mini;

/**
 * Progress of one download request, on the downloader's callback thread.
 */
public interface DownloadListener {

    void onStart(DownloadReq request);

    void onProgress(DownloadReq request, long totalBytes, long downloadedBytes, int progress);

    void onFailed(DownloadReq request, Throwable throwable);

    void onComplete(DownloadReq request);
}
