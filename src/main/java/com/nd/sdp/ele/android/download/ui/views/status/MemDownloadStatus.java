/*
 * In-memory snapshot of one task's download state: id, status, progress, file size and an optional
 * error text. updateDownloadTask writes that snapshot back onto a DownloadTask with the same id,
 * which is how the list adapter refreshes the task a row shows.
 */
package com.nd.sdp.ele.android.download.ui.views.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;

public class MemDownloadStatus {

    long mTaskId;
    DownloadStatus mStatus;
    int mProgress;
    long mFileSize;
    String mError;

    public MemDownloadStatus(long taskId, DownloadStatus status, int progress, long fileSize) {
        this.mTaskId = taskId;
        this.mStatus = status;
        this.mProgress = progress;
        this.mFileSize = fileSize;
    }

    /**
     * Only this constructor sets the error; the other leaves it null.
     */
    public MemDownloadStatus(long taskId,
                             DownloadStatus status,
                             int progress,
                             long fileSize,
                             String error) {
        this(taskId, status, progress, fileSize);
        this.mError = error;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public DownloadStatus getStatus() {
        return mStatus;
    }

    public int getProgress() {
        return mProgress;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getError() {
        return mError;
    }

    public void updateDownloadTask(DownloadTask downloadTask) {
        // A null or mismatched task is logged and left unchanged.
        if (downloadTask == null || getTaskId() != downloadTask.getTaskId()) {
            Logger.getLogger().warn("MemDownloadStatus", "downloadTask is invalid.");
            return;
        }
        downloadTask.setStatus(mStatus);
        downloadTask.setProgress(mProgress);
        downloadTask.setFileSize(mFileSize);
        // The error is copied even when null, so a snapshot without one clears the task's error
        // text.
        downloadTask.setError(mError);
    }
}
