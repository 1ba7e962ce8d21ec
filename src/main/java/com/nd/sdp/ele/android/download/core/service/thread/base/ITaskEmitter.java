package com.nd.sdp.ele.android.download.core.service.thread.base;

/**
 * Steps of one task's download, in the order they run: prepare, download (repositories into
 * resources, then the files), with progress/speed while downloading, then complete or error.
 */
public interface ITaskEmitter {

    void onPrepare();

    void onDownload() throws Exception;

    void onDownloading();

    /**
     * @param progress 0-100
     */
    void onProgress(int progress);

    /**
     * @param speed bytes per second
     */
    void onSpeed(long speed);

    void onComplete();

    void onError(Throwable e);
}
