/*
 * Represents a video already on the device, so its play address is a URI it already holds and no
 * download or cache lookup happens.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;

import rx.Observable;

/**
 * 本地视频类
 */

public class LocalGalleryVideo extends GalleryVideo {

    /**
     * With one URI, the same value serves as both origin and video URI.
     */
    protected LocalGalleryVideo(Uri videoUri) {
        super(videoUri, videoUri);
    }

    protected LocalGalleryVideo(Uri originVideoUri, Uri videoUri) {
        super(originVideoUri, videoUri);
    }

    public static LocalGalleryVideo newLocalVideo(Uri videoUri) {
        return new LocalGalleryVideo(videoUri);
    }

    public static LocalGalleryVideo newLocalVideo(Uri originVideoUri, Uri videoUri) {
        return new LocalGalleryVideo(originVideoUri, videoUri);
    }

    @Override
    public Observable<Uri> getPlayUri(final Context context, IGalleryVideoLoader.Callback callback) {
        // Emits the origin URI at once, not videoUri, even when the two differ; context and
        // callback are not consulted.
        return Observable.just(originVideoUri);
    }
}
