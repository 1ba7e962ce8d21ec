/*
 * Represents a network video and resolves it to a local file URI for playback. getPlayUri asks a
 * cache strategy for the final file of the origin URI. If that file exists, its URI is emitted.
 * Otherwise the IGalleryVideoLoader from GalleryVideoLoaderManager downloads it, reporting
 * progress on the main thread, and the target file's URI is emitted. The strategy belongs to the
 * instance and is created on demand when none was given.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy.IVideoCacheStrategy;
import com.nd.sdp.android.common.ui.gallery.page.video.cachestrategy.NetVideoCacheStrategy;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadProgress;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadResource;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.GalleryVideoLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 网络视频类
 */

public class NetGalleryVideo extends GalleryVideo {

    /**
     * Null when built with the two-argument factory; filled on the first getPlayUri call.
     */
    private IVideoCacheStrategy videoCacheStrategy;

    protected NetGalleryVideo(Uri originVideoUri, Uri videoUri) {
        super(originVideoUri, videoUri);
    }

    protected NetGalleryVideo(Uri originVideoUri, Uri videoUri, IVideoCacheStrategy videoCacheStrategy) {
        super(originVideoUri, videoUri);
        this.videoCacheStrategy = videoCacheStrategy;
    }

    public static NetGalleryVideo newVideo(Uri originVideoUri, Uri videoUri, IVideoCacheStrategy videoCacheStrategy) {
        return new NetGalleryVideo(originVideoUri, videoUri, videoCacheStrategy);
    }

    public static NetGalleryVideo newVideo(Uri originVideoUri, Uri videoUri) {
        return new NetGalleryVideo(originVideoUri, videoUri);
    }

    @Override
    public Observable<Uri> getPlayUri(final Context context, final IGalleryVideoLoader.Callback callback) {

        // Resolved once per call, before subscription, so the file lookup and download below share
        // the same strategy.
        final IVideoCacheStrategy videoCacheStrategy = getVideoCacheStrategy(context);
        // Wrapping getFile in create delays the path lookup until something subscribes.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(videoCacheStrategy.getFile(originVideoUri));
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<File, Observable<Uri>>() {
            @Override
            public Observable<Uri> call(File file) {
                Observable<Uri> observable = download(context, file, videoCacheStrategy, callback);
                // If the target file is already on disk, its file URI is emitted directly;
                // otherwise the URI comes from the download chain after it finishes.
                return file.exists() ? Observable.just(Uri.fromFile(file)) : observable;
            }
        });
    }

    private Observable<Uri> download(final Context context, final File targetFile, final IVideoCacheStrategy videoCacheStrategy,
                                     final IGalleryVideoLoader.Callback callback) {
        return GalleryVideoLoaderManager.getInstance(context).getGalleryVideoLoader().
                download(new DownloadResource(originVideoUri, targetFile, videoCacheStrategy.getTempFile(originVideoUri))).
                observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<DownloadProgress>() {
            @Override
            public void call(DownloadProgress downloadProgress) {
                if (callback != null) {
                    callback.onProgress(downloadProgress.total, downloadProgress.current);
                }
            }
        }).last().map(new Func1<DownloadProgress, Uri>() {
            @Override
            public Uri call(DownloadProgress downloadProgress) {
                return Uri.fromFile(targetFile);
            }
        });
    }

    /**
     * Falls back to a NetVideoCacheStrategy built from the context and keeps it in the field for
     * later calls.
     */
    private IVideoCacheStrategy getVideoCacheStrategy(Context context) {
        if (videoCacheStrategy == null) {
            videoCacheStrategy = new NetVideoCacheStrategy(context);
        }
        return videoCacheStrategy;
    }
}
