/*
 * Downloads a Downloadable through the CS service as an RxJava stream of progress, using the
 * shared DownloadManager singleton. getDownloadObservable first obtains a CSSession from the
 * downloadable, then download registers a URL-filtered listener and starts the transfer with the
 * session added as a URL parameter. The two private lookups read the manager's stored record for
 * the file's final path.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 基于CS服务的下载实现.
 * 使用DownloadManager做下载内核
 */

public class CSFileDownloader {

    public static final String TAG = "CSFileDownloader";

    public CSFileDownloader() {

    }

    /**
     * Yields "" when the manager has no record or the lookup failed.
     */
    private String getFinalFilePath(Context context, String url) {
        IDownloadInfo downloadInfo = getDownloadInfo(context, url);
        return (null != downloadInfo) ? downloadInfo.getFilePath() : "";
    }

    /**
     * Any exception from the manager is printed and turned into null.
     */
    private IDownloadInfo getDownloadInfo(Context context, String url) {
        try {
            DownloadManager dmgr = DownloadManager.INSTANCE;
            return dmgr.getDownloadInfo(context, BaseDownloadInfo.class, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The URL is checked right away, unlike the token downloader, and an empty URL yields an error
     * observable. Otherwise, on the io scheduler, each session emitted by the downloadable starts
     * one download through download.
     */
    public Observable<DownloadProgress> getDownloadObservable(final Downloadable file, final Context ctx) {
        String downloadUrl = file.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            String errMsg = "Can not download File withnot DentryID or Url";
            RuntimeException exception = new RuntimeException(errMsg);
            return Observable.error(exception);
        }

        return Observable.just(file).subscribeOn(Schedulers.io())
                .flatMap(new Func1<Downloadable, Observable<CSSession>>() {
                    @Override
                    public Observable<CSSession> call(Downloadable downloadable) {
                        return downloadable.getDownloadSessionObservable();
                    }
                })
                .flatMap(new Func1<CSSession, Observable<DownloadProgress>>() {
                             @Override
                             public Observable<DownloadProgress> call(CSSession session) {
                                 return download(file, session, ctx);
                             }
                         }
                );
    }

    /**
     * csSession may be null; the download then starts without the session URL parameter.
     */
    private Observable<DownloadProgress> download(final Downloadable file, final CSSession csSession, final Context ctx) {
        // Each subscription registers a listener and starts the download. The stream emits
        // progress items and ends after the item at 100, on a cancel or on an HTTP error.
        return Observable.just(csSession).flatMap(new Func1<CSSession, Observable<DownloadProgress>>() {
            @Override
            public Observable<DownloadProgress> call(final CSSession session) {

                return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {

                    @Override
                    public void call(final Subscriber<? super DownloadProgress> subscriber) {
                        final DownloadManager downloadManager = DownloadManager.INSTANCE;
                        // Only progress and finalPath are ever set on this object, not downloaded
                        // bytes, total or status, and the same instance is emitted on every event.
                        final DownloadProgress progress = new DownloadProgress();
                        progress.setData(file);
                        final String fileUrl = file.getDownloadUrl();
                        // This check runs before any listener is registered, so failing here
                        // leaves no listener attached to the manager.
                        if (TextUtils.isEmpty(fileUrl)) {
                            throw new RuntimeException("download Url is null");
                        }

                        DownloadObserver.OnDownloadLisener lisener = new DownloadObserver.OnDownloadLisener() {
                            @Override
                            public void onComplete(String url) {

                                //the listener receives events of all downloads, so filter by url.
                                if (!fileUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                progress.setProgress(100);
                                // The path is looked up with fileUrl; the event URL equals it
                                // ignoring case.
                                String finalFilePath = getFinalFilePath(ctx, fileUrl);
                                if (!TextUtils.isEmpty(finalFilePath)) {
                                    progress.setFinalPath(finalFilePath);
                                }

                                downloadManager.unregisterDownloadListener(this);
                                subscriber.onNext(progress);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onProgress(String url, long currentSize, long totalSize) {
                                if (!fileUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                // A reported total of 0 falls back to the file's size. If that is
                                // still 0 the event is skipped, so the division is never by zero.
                                if (totalSize == 0) {
                                    totalSize = file.getSize();
                                }

                                if (totalSize == 0) {//排除totalSize为0的情况  DevideByZero
                                    return;
                                }
                                if (fileUrl.equalsIgnoreCase(url)) {
                                    // Integer percentage: 750 of 3000 bytes gives 25.
                                    progress.setProgress((int) (currentSize * 100 / totalSize));
                                    subscriber.onNext(progress);
                                }
                            }

                            @Override
                            public void onPause(String url) {
                            }

                            @Override
                            public void onCancel(String url) {
                                if (!fileUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                // A cancel detaches the listener and completes the subscriber
                                // without a final item.
                                downloadManager.unregisterDownloadListener(this);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(String url, int httpstate) {
                                if (!fileUrl.equalsIgnoreCase(url)) {
                                    return;
                                }
                                downloadManager.unregisterDownloadListener(this);

                                // A plain Exception is used here, so the HTTP state is available
                                // only inside the message text.
                                Exception e = new Exception("Download error, http state is " + httpstate);
                                subscriber.onError(e);
                            }
                        };
                        // The listener is registered before start so the first events for this URL
                        // are not lost.
                        downloadManager.registerDownloadListener(ctx, lisener);
                        DownloadOptionsBuilder builder = new DownloadOptionsBuilder().fileName(file.getStoreName()).parentDirPath(file.getStoreFolder());
                        if (null != session) {
                            // The session string is sent as the "session" query parameter on the
                            // download URL.
                            builder.urlParam("session", session.getSession());
                        }
                        DownloadOptions options = builder.build();
                        downloadManager.start(ctx, fileUrl, file.getMD5(), options);


                    }
                });
            }
        }).observeOn(Schedulers.io());
    }

}
