/*
 * Turns a TokenDownloadable into an RxJava stream of download progress, using the shared
 * DownloadManager singleton as the download engine. The public download reads the URL at
 * subscription time and hands it to the private download, which registers a listener with the
 * manager and then starts the transfer. Every listener event is filtered by URL, because the
 * listener receives events for every download the manager runs. pause, getProgress and
 * getFinalFilePath work outside the stream: they look up the manager's stored record for the same
 * URL.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.token;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenDownloadProgress;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.CommonDownloadException;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.DataConverter;
import com.nd.sdp.im.editwidget.filetransmit.Downloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TokenFileDownloader {

    public static final String TAG = "TokenFileDownloader";

    public TokenFileDownloader() {

    }

    /**
     * Any Downloadable that is not a TokenDownloadable gets an error observable, not an exception.
     * For a TokenDownloadable, the URL is read only when someone subscribes, and the work is then
     * passed to the private download.
     */
    public Observable<DownloadProgress> download(final Context ctx, final Downloadable file) {
        if (!(file instanceof TokenDownloadable)) {
            return Observable.error(new Throwable("File Token Downloader need to Use TokenDownloadable"));
        }
        // getDownloadUrl runs inside create, so an exception it throws, or an empty URL, reaches
        // the subscriber as onError rather than escaping from this call.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String downloadUrl = file.getDownloadUrl();
                    if (TextUtils.isEmpty(downloadUrl)) {
                        subscriber.onError(new RuntimeException("get download url is empty"));
                        return;
                    }
                    subscriber.onNext(downloadUrl);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).flatMap(new Func1<String, Observable<DownloadProgress>>() {
            @Override
            public Observable<DownloadProgress> call(String downloadUrl) {
                return download((TokenDownloadable) file, downloadUrl, ctx);
            }
        });
    }

    /**
     * Each subscription makes a fresh progress object and listener, registers the listener, and
     * starts the manager's download. The stream ends with the item at progress 100, with an empty
     * completion on cancel, or with an error on an HTTP failure.
     */
    private Observable<DownloadProgress> download(final TokenDownloadable file, final String url, final Context ctx) {
        return Observable.just(url).flatMap(new Func1<String, Observable<DownloadProgress>>() {
            @Override
            public Observable<DownloadProgress> call(final String downloadUrl) {

                return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {

                    @Override
                    public void call(final Subscriber<? super DownloadProgress> subscriber) {
                        final DownloadManager downloadManager = DownloadManager.INSTANCE;
                        // This one progress object is changed and emitted again on every event, so
                        // subscribers receive the same instance each time.
                        final TokenDownloadProgress progress = new TokenDownloadProgress();
                        progress.setData(file);
                        DownloadObserver.OnDownloadLisener lisener = new DownloadObserver.OnDownloadLisener() {
                            @Override
                            public void onComplete(String url) {
                                // URLs are compared ignoring case; events for any other URL are
                                // ignored.
                                if (!downloadUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                progress.setProgress(100);
                                // The final path comes from the manager's stored record; without a
                                // record it is "", and the existing finalPath is left as it was.
                                String finalFilePath = getFinalFilePath(ctx, url);
                                Logger.e(TAG, "onComplete:" + finalFilePath);
                                if (!TextUtils.isEmpty(finalFilePath)) {
                                    progress.setFinalPath(finalFilePath);
                                }
                                // The listener is unregistered before the terminal item is
                                // emitted, so later events from the manager cannot reach a
                                // completed subscriber.
                                downloadManager.unregisterDownloadListener(this);
                                subscriber.onNext(progress);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onProgress(String url, long currentSize, long totalSize) {
                                if (!downloadUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                // When the manager reports a total of 0, the file's own size is
                                // used instead. If that is also 0 the event is dropped, so the
                                // division below never divides by zero.
                                if (totalSize == 0) {
                                    totalSize = file.getSize();
                                }

                                if (totalSize == 0) {//排除totalSize为0的情况  DevideByZero
                                    return;
                                }
                                if (downloadUrl.equalsIgnoreCase(url)) {
                                    Logger.e(TAG, "onProgress " + url + " current:" + currentSize + " total:" + totalSize);
                                    progress.setDownloaded(currentSize);
                                    progress.setTotal(totalSize);
                                    progress.setTransmitStatus(TransmitStatus.TRANSMITTING);
                                    // The percentage is truncated by integer division on longs:
                                    // 512 of 2048 gives 25, and 2047 of 2048 gives 99.
                                    progress.setProgress((int) (currentSize * 100 / totalSize));
                                    subscriber.onNext(progress);
                                }
                            }


                            @Override
                            public void onCancel(String url) {
                                if (!downloadUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                // A cancel detaches the listener and completes the subscriber
                                // without a final item.
                                downloadManager.unregisterDownloadListener(this);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(String url, int httpstate) {
                                if (!downloadUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                Logger.e(TAG, "onError " + url + " httpstate:" + httpstate);
                                downloadManager.unregisterDownloadListener(this);
                                // The HTTP state is carried inside CommonDownloadException, so
                                // subscribers can read it from the error.
                                CommonDownloadException e = new CommonDownloadException("Download error", httpstate);
                                subscriber.onError(e);
                            }

                            @Override
                            public void onPause(String url) {
                                // A pause only logs. The stream stays open and the listener stays
                                // registered, so a resumed download keeps emitting into the same
                                // subscriber.
                                Logger.e(TAG, "onPause:" + url);
                            }
                        };
                        // The listener is registered before start so that no early event for this
                        // URL can be missed.
                        downloadManager.registerDownloadListener(ctx, lisener);

                        Logger.e(TAG, "store dir:" + file.getStoreFolder() + " name:" + file.getStoreName());

                        DownloadOptions options = new DownloadOptionsBuilder().fileName(file.getStoreName()).parentDirPath(file.getStoreFolder()).build();//path文件保存路径
                        // The MD5 is passed with the URL; the file name and parent folder come
                        // from the options built above.
                        downloadManager.start(ctx, downloadUrl, file.getMD5(), options);

                    }
                });
            }
        }).observeOn(Schedulers.io());

    }

    /**
     * Throws IllegalArgumentException when the context or downloadable is null or the URL is
     * empty. Otherwise the manager is asked to pause by URL, and an active stream then sees only
     * onPause.
     */
    public void pause(Context context, final TokenDownloadable downloadable) {
        if (context == null || downloadable == null || TextUtils.isEmpty(downloadable.getDownloadUrl())) {
            throw new IllegalArgumentException("context or downloadable illagal");
        }

        DownloadManager dmgr = DownloadManager.INSTANCE;
        dmgr.pause(context, downloadable.getDownloadUrl());

    }

    /**
     * Returns null both when the manager throws and when it has no record for the URL.
     */
    protected IDownloadInfo getDownloadInfo(Context context, String url) {
        try {
            DownloadManager dmgr = DownloadManager.INSTANCE;
            IDownloadInfo downloadInfo = dmgr.getDownloadInfo(context, BaseDownloadInfo.class, url);//根据url获取downloadInfo
            return downloadInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a one-off snapshot from the manager's stored record, not from a live stream. With no
     * record it reports STOP at 0%. Otherwise, for example, 300 of 1200 bytes gives 25%, with
     * status converted by DataConverter.
     */
    public DownloadProgress getProgress(Context context, TokenDownloadable downloadable) {
        IDownloadInfo downloadInfo = this.getDownloadInfo(context, downloadable.getDownloadUrl());
        TokenDownloadProgress progress = new TokenDownloadProgress();
        progress.setData(downloadable);

        if (downloadInfo == null) {
            progress.setProgress(0);
            progress.setTransmitStatus(TransmitStatus.STOP);
            return progress;
        } else {
            // A stored total of 0 reports 0% instead of dividing by zero.
            if (downloadInfo.getTotalSize() == 0L) {
                progress.setProgress(0);
            } else {
                progress.setProgress((int) (downloadInfo.getCurrentSize() * 100L / downloadInfo.getTotalSize()));
            }
            progress.setDownloaded(downloadInfo.getCurrentSize());
            progress.setTotal(downloadInfo.getTotalSize());
            progress.setFinalPath(downloadInfo.getFilePath());
            progress.setTransmitStatus(DataConverter.convertStatus(downloadInfo));
            return progress;
        }
    }

    /**
     * Returns "" rather than null when there is no record, so callers can test it with
     * TextUtils.isEmpty.
     */
    protected String getFinalFilePath(Context context, String url) {
        IDownloadInfo downloadInfo = this.getDownloadInfo(context, url);
        return downloadInfo != null ? downloadInfo.getFilePath() : "";
    }
}
