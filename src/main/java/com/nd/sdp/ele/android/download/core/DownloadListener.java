package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * 下载任务的事件监听
 */
public interface DownloadListener {

    /**
     * 任务已添加
     */
    void onAdd(long taskId);

    /**
     * 任务的资源已解析完成
     */
    void onPrepared(long taskId);

    void onDeleted(long taskId);

    /**
     * @param repositoryCount 任务的资源仓库数
     */
    void onStart(long taskId, int repositoryCount);

    void onWait(long taskId);

    /**
     * @param downloadStatus 暂停的原因(手动、网络变化、无网络、关机 ...)
     */
    void onPause(long taskId, DownloadStatus downloadStatus);

    void onReDownload(long taskId);

    /**
     * @param progress 0-100
     */
    void onProgress(long taskId, int progress);

    /**
     * @param speedPerSecond 每秒字节数
     */
    void onSpeed(long taskId, long speedPerSecond);

    void onComplete(long taskId);

    void onError(long taskId, ErrorType errorType);
}
