/*
 * Implements every DownloadListener callback with an empty body, so a subclass overrides only the
 * events it cares about, such as onProgress or onComplete, and ignores the rest.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * 默认空实现监听器
 */

public class SimpleDownloadListener implements DownloadListener {
    @Override
    public void onAdd(long taskId) {

    }

    @Override
    public void onPrepared(long taskId) {

    }

    @Override
    public void onDeleted(long taskId) {

    }

    @Override
    public void onStart(long taskId, int repositoryCount) {

    }

    @Override
    public void onWait(long taskId) {

    }

    @Override
    public void onPause(long taskId, DownloadStatus downloadStatus) {

    }

    @Override
    public void onReDownload(long taskId) {

    }

    @Override
    public void onProgress(long taskId, int progress) {

    }

    @Override
    public void onSpeed(long taskId, long speedPerSecond) {

    }

    @Override
    public void onComplete(long taskId) {

    }

    @Override
    public void onError(long taskId, ErrorType errorType) {

    }
}
