/*
 * Serves the gallery's video loader interface by running each download request through a
 * DownloadTask over OkHttp.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader.okhttp;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadProgress;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadResource;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;

import rx.Observable;

public class OkHttpVideoLoader implements IGalleryVideoLoader {

    @Override
    public Observable<DownloadProgress> download(DownloadResource downloadResource) {
        // A fresh task per call gives each download its own Call, so cancelling one subscription
        // cannot cancel another.
        return new DownloadTask().download(downloadResource);
    }
}
