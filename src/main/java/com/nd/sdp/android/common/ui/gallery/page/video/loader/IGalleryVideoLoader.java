/*
 * Pluggable downloader contract: download emits progress events for one resource, and Callback
 * relays them to callers.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader;

import rx.Observable;

/**
 * 视频下载接口
 */

public interface IGalleryVideoLoader {

    Observable<DownloadProgress> download(DownloadResource downloadResource);

    interface Callback {
        void onProgress(long total, long current);
    }
}
