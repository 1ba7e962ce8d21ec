/*
 * Holds one download progress event: the total size and the amount received so far.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader;

/**
 * 视频下载过程显示
 */

public class DownloadProgress {

    public long total;
    public long current;

    public DownloadProgress(long total, long current) {
        this.total = total;
        this.current = current;
    }
}
