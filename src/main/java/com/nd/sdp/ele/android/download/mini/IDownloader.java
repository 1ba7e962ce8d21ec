package com.nd.sdp.ele.android.download.mini;

import com.nd.sdp.ele.android.download.mini.model.DownloadInfo;

import rx.Observable;

/**
 * A small file downloader: adds requests (each gets an id), cancels them, and releases its threads.
 */
public interface IDownloader {

    Observable<DownloadInfo> add(DownloadReq request) throws IllegalArgumentException;

    boolean cancel(int id);

    void cancelAll();

    void release();
}
