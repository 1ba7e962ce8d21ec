package com.nd.sdp.ele.android.download.core.data.model.column;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * 下载任务(DownloadTask)的列
 */
public interface ITaskColumn {

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    long getFileSize();

    void setFileSize(long fileSize);

    int getProgress();

    void setProgress(int progress);

    String getError();

    void setError(String error);

    DownloadStatus getStatus();

    void setStatus(DownloadStatus status);

    String getExtraData();

    void setExtraData(String extraData);
}
