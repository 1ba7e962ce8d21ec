package com.nd.sdp.ele.android.download.mini.model;

/**
 * States of a download, as DownloadInfo.getDownloadState gives them.
 */
public interface DownloadState {
    int STATE_WAITING = 1;
    int STATE_CONNECTING = 2;
    int STATE_DOWNLOADING = 3;
    int STATE_COMPLETED = 4;
    int STATE_CANCELLED = 5;
    int STATE_FAILED = 6;
}
