/*
 * Chat video model whose play Uri is resolved lazily: a local file is preferred, and a download is
 * the fallback. getPlayUri first checks the file at the stored local path. If that file is
 * missing, it asks the download manager for a record keyed by the origin video URL. It calls
 * download only when neither step yields an existing file. download registers a URL-filtered
 * listener, starts the download into the local path's directory with the stored MD5, relays
 * progress to the loader callback, and maps the finished URL back to a file Uri. The listener is
 * unregistered when the subscription ends.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 会话使用的视频媒体项，播放地址可能是远程地址也可能是本地地址
 */
public class ChatNetGalleryVideo extends GalleryVideo implements Serializable, IChatGalleryData {
    private String mLocalPath;//本地文件路径
    /**
     * MD5 passed to the download manager together with the origin URL when a download starts.
     */
    private String mMd5;
    private String mLocalMsgId;

    protected ChatNetGalleryVideo(Uri thumbUri, Uri videoUri) {
        super(thumbUri, videoUri);
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    /**
     * @return 本地视频文件的路径
     */
    public String getLocalPath() {
        return mLocalPath;
    }
    /**
     * @return 文件的MD5
     */
    public String getMd5() {
        return mMd5;
    }

    @Override
    public Observable<Uri> getPlayUri(final Context context, final IGalleryVideoLoader.Callback callback) {
        // A file already present at the stored local path is played directly, without consulting
        // the download manager.
        File file = new File(mLocalPath);
        if (file.exists()) {
            return Observable.just(Uri.fromFile(file));
        }

        return DownloadManager.INSTANCE
                .getDownloadInfoObs(context, BaseDownloadInfo.class, originVideoUri.toString())
                .flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(Pair<Boolean, IDownloadInfo> booleanIDownloadInfoPair) {
                        // The recorded file is tried only when the flag is true and the record is
                        // non-null. A false flag, a null record, or a recorded file that no longer
                        // exists all lead to a fresh download.
                        if (booleanIDownloadInfoPair.first && booleanIDownloadInfoPair.second != null) {
                            File file = new File(booleanIDownloadInfoPair.second.getFilePath());
                            if (file.exists()) {
                                return Observable.just(Uri.fromFile(file));
                            } else {
                                // 本地不存在，从网络下载
                                return download(context, callback);
                            }
                        } else {
                            return download(context, callback);
                        }
                    }
                });
    }

    /**
     * 从网络下载
     * @param context 上下文
     * @return 文件的Uri
     */
    private Observable<Uri> download(final Context context, final IGalleryVideoLoader.Callback callback) {
        // The stream emits the finished URL, not a Uri; the map step turns it into a file Uri.
        // Observable.create runs this body only when subscribed, so nothing downloads until then.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The download manager's listener sees events for every download, so each callback
                // first compares its URL with this video's origin URL and ignores other downloads.
                DownloadObserver.OnDownloadLisener
                        onDownloadLisener = new DownloadObserver.OnDownloadLisener() {
                    @Override
                    public void onPause(String url) {
                        if (!originVideoUri.toString().equals(url)) {
                            return;
                        }
                        // A pause, like a cancel below, completes the stream without emitting a
                        // URL, so the subscriber receives no Uri.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onComplete(final String url) {
                        if (!originVideoUri.toString().equals(url)) {
                            return;
                        }

                        // Emission goes through RxUtils.startAction rather than directly in the
                        // listener callback. The URL is emitted once and then the stream
                        // completes, so the map step runs a single time.
                        RxUtils.startAction(new Action0() {
                            @Override
                            public void call() {
                                subscriber.onNext(url);
                                subscriber.onCompleted();
                            }
                        });
                    }

                    @Override
                    public void onProgress(final String url, final long current, final long total) {
                        if (!originVideoUri.toString().equals(url)) {
                            return;
                        }

                        // Progress is passed to the callback as (total, current), the reverse of
                        // the listener's (current, total) order, and emits nothing on the stream.
                        callback.onProgress(total, current);
                    }

                    @Override
                    public void onCancel(String url) {
                        if (!originVideoUri.toString().equals(url)) {
                            return;
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String i_downloadUrl, int errorCode) {
                        // Errors are filtered by URL, so only a failure of this video's download
                        // ends this stream.
                        if (!originVideoUri.toString().equals(i_downloadUrl)) {
                            return;
                        }
                        subscriber.onError(new Throwable("down fail! url=" + i_downloadUrl));
                    }
                };
                // The listener is registered before start is called, so callbacks issued as soon
                // as the download begins reach it.
                DownloadManager.INSTANCE.registerDownloadListener(context, onDownloadLisener);
                // Tying unregistration to the subscriber removes the listener when the
                // subscription ends.
                subscriber.add(new Subscription() {
                    @Override
                    public void unsubscribe() {
                        DownloadManager.INSTANCE.unregisterDownloadListener(onDownloadLisener);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return false;
                    }
                });

                // The local path is split into a file name and a parent directory, which become
                // the download's target name and folder.
                File file = new File(mLocalPath);
                // The target is overwritten if it exists, no notification bar is shown, network
                // type detection is on, and temp files get the _vdtemp suffix.
                DownloadOptions options = new DownloadOptionsBuilder()
                        .fileName(file.getName())
                        .parentDirPath(file.getParent())
                        .forceOverride(true)
                        .needNotificationBar(false)
                        .detectNetworkType(true)
                        .tempFileNameStragedy(new ChatVideoTempFileNameStragedy())
                        .build();
                // The download is keyed by the origin URL string, the same key the listener
                // filters on and the map step looks up.
                DownloadManager.INSTANCE.start(context, originVideoUri.toString(), mMd5, options);

            }
        }).map(new Func1<String, Uri>() {
            @Override
            public Uri call(String url) {
                // Looks the finished file up again by URL. A lookup exception, an empty path or a
                // missing file ends the stream with an error.
                try {
                    IDownloadInfo info = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
                    if (info != null && !TextUtils.isEmpty(info.getFilePath())) {
                        File file = new File(info.getFilePath());
                        if (file.exists()) {
                            return Uri.fromFile(file);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                throw new IllegalStateException("download file not found, url=" + url);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Any error that reaches this point is printed and logged with the origin URL,
                // then passed on unchanged to the subscriber.
                Logger.w("ChatNetGalleryVideo", "download doOnError originVideoUri=" +
                        originVideoUri.toString() + " error=" + throwable.getMessage());
            }
        });
    }

    /**
     * 创建一个视频媒体项
     * @param thumbUrl 媒体项的缩略图Uri，可以为空
     * @param videoUrl 媒体项的原始视频Uri，必须非空
     * @return 视频媒体项
     */
    public static ChatNetGalleryVideo newVideo(Uri thumbUrl, Uri videoUrl) {
        // Only the video Uri is checked. The constructor forwards just the two Uris to the base
        // and sets no local path, MD5 or message id.
        Preconditions.checkNotNull(videoUrl, "Image Uri cannot be null");
        return new ChatNetGalleryVideo(thumbUrl, videoUrl);
    }

}
