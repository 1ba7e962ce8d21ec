/*
 * Gallery video page data that chooses a concrete video source only when a play URI is requested,
 * and converts to the legacy VideoInfo form. getPlayUri builds either a network or a local video
 * from the same thumbnail and video URIs and delegates to it. A network video caches to a file
 * chosen by one of two strategies. Without a manager configuration, the library's default strategy
 * is used. With a configuration, the configured picture disk cache is used.
 */
package com.nd.android.sdp.common.photoviewpager.pojo;

import android.content.Context;
import android.net.Uri;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy.IVideoCacheStrategy;
import com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy.NetVideoCacheStrategy;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;

import java.io.File;

import rx.Observable;

public class GalleryVideoInfo extends GalleryVideo implements ConvertableData {

    public GalleryVideoInfo(Uri thumbnail, Uri originVideo) {
        super(thumbnail, originVideo);
    }


    @Override
    public Observable<Uri> getPlayUri(Context context, final IGalleryVideoLoader.Callback callback) {
        GalleryVideo galleryVideo;
        // The prefix test also matches https; any other scheme, such as file or content, is
        // treated as a local video.
        if (originVideoUri.toString().startsWith("http")) {//网络视频
            IVideoCacheStrategy cacheStrategy;
            // The nested strategy resolves its paths through the configuration, so it is chosen
            // only when one exists at this moment.
            if (PhotoViewPagerManager.INSTANCE.getConfiguration() == null) {
                cacheStrategy = new NetVideoCacheStrategy(context);
            } else {
                cacheStrategy = new VideoCacheStrategy();
            }
            galleryVideo = NetGalleryVideo.newVideo(thumbnailUri, originVideoUri, cacheStrategy);
        } else {//本地视频
            galleryVideo = LocalGalleryVideo.newLocalVideo(thumbnailUri, originVideoUri);
        }
        return galleryVideo.getPlayUri(context, callback);
    }

    @Override
    public Info convert() {
        return VideoInfo.newBuilder().thumb(thumbnailUri.toString()).videoUrl(originVideoUri.toString()).build();
    }

    /**
     * Cache strategy that stores a video at the configured picture disk-cache file for its URL.
     * The manager configuration must still be set whenever these methods run.
     */
    private static class VideoCacheStrategy implements IVideoCacheStrategy {
        @Override
        public File getTempFile(Uri originVideoUri) {
            File diskCache = PhotoViewPagerManager.INSTANCE.getConfiguration().getPicDiskCache(originVideoUri.toString());
            // The temp file sits beside the cache file with a .temp suffix. For example, cache
            // file /c/abc gives /c/abc.temp.
            return new File(diskCache.getParent(), diskCache.getName() + ".temp");
        }

        @Override
        public File getFile(Uri originVideoUri) {
            return PhotoViewPagerManager.INSTANCE.getConfiguration().getPicDiskCache(originVideoUri.toString());
        }
    }
}
