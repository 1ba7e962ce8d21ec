/*
 * Downloads a file through the shared DownloadManager and reports it as an Observable of
 * DownloadProgress. The public download resolves the auth value from the downloadable on the io
 * scheduler, then the private download registers a URL-filtered listener, builds options with
 * subclass-supplied URL parameters and starts the transfer. Listener callbacks push one mutable
 * progress object until complete, cancel or error ends the stream. pause and getProgress act on
 * the manager directly by URL.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.DataConverter;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Generic over the auth value type T; subclasses supply only buildUrlParam, which decides how T
 * becomes query parameters.
 */
public abstract class CommonDownloader<T> implements ICommonFileDownloader<T> {
    public static final String TAG = "CommonDownloader";
    @Override
    public Observable<DownloadProgress> download(final Context ctx, final CommonDownloadable<T> pFile) {
        // An empty URL fails fast with an error Observable instead of subscribing, since every
        // later step keys on this URL.
        if (TextUtils.isEmpty(pFile.getDownloadUrl())) {
            return Observable.error(new RuntimeException("Can not download File withnot Url"));
        }
        // Auth info is fetched per subscription: subscribeOn runs the auth lookup and the download
        // start on the io scheduler, and each emitted auth value starts one download.
        return Observable.just(pFile)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CommonDownloadable<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(CommonDownloadable<T> commonDownloadable) {
                        return commonDownloadable.getDownloadAuthInfoObservable();
                    }
                })
                .flatMap(new Func1<T,Observable<DownloadProgress>>(){
                    @Override
                    public Observable<DownloadProgress> call(T t) {
                        return download(pFile,t,ctx);
                    }
                });
    }
    /**
     * Wraps one DownloadManager transfer in a cold Observable; nothing is registered or started
     * until something subscribes.
     */
    private Observable<DownloadProgress> download(final CommonDownloadable<T> file, T downloadAuth, final Context ctx){
        return Observable.just(downloadAuth)
                .flatMap(new Func1<T, Observable<DownloadProgress>>() {
                    @Override
                    public Observable<DownloadProgress> call(final T pAuthInfo) {
                        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
                            @Override
                            public void call(final Subscriber<? super DownloadProgress> subscriber) {
                                final DownloadManager downloadManager = DownloadManager.INSTANCE;
                                // One progress object is created per subscription and mutated in
                                // place, so every onNext hands the subscriber the same instance.
                                final DownloadProgress progress = new DownloadProgress();
                                progress.setData(file);
                                final String fileUrl = file.getDownloadUrl();
                                String dlUrl = fileUrl;
                                DownloadObserver.OnDownloadLisener listener = new DownloadObserver.OnDownloadLisener() {

                                    @Override
                                    public void onPause(String url) {
                                        Log.e(TAG,"onPause:"+url);
                                    }

                                    @Override
                                    public void onComplete(String url) {
                                        String dlUrl = url;
                                        // The manager's listeners receive events for every
                                        // download, so each callback ignores URLs other than this
                                        // file's, compared case-insensitively.
                                        if (!fileUrl.equalsIgnoreCase(dlUrl)) {
                                            return;
                                        }
                                        // Completion forces 100 percent even if no progress event
                                        // arrived; the path comes from the manager's stored
                                        // record, and an empty result leaves the final path unset.
                                        progress.setProgress(100);
                                        String finalPath = getFinalFilePath(ctx, fileUrl);
                                        Log.e(TAG,"onComplete:"+finalPath);
                                        if (!TextUtils.isEmpty(finalPath)) {
                                            progress.setFinalPath(finalPath);
                                        }
                                        // Unregistering before emitting detaches this listener, so
                                        // later events for the same URL no longer reach a finished
                                        // subscriber.
                                        downloadManager.unregisterDownloadListener(this);
                                        subscriber.onNext(progress);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onProgress(String url, long current, long total) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        // When the manager reports no total, the size declared by
                                        // the downloadable is used; if that is also 0 the event is
                                        // dropped, which keeps the percentage from dividing by
                                        // zero.
                                        if (total == 0) {
                                            total = file.getSize();
                                        }
                                        if (total == 0 || !fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        Log.e(TAG,"onProgress "+url+" current:"+current+" total:"+total);
                                        progress.setDownloaded(current);
                                        progress.setTotal(total);
                                        progress.setTransmitStatus(TransmitStatus.TRANSMITTING);
                                        // Multiplying before dividing keeps integer precision:
                                        // current 512 of total 2048 gives 51200 / 2048 = 25
                                        // percent.
                                        progress.setProgress((int) (current * 100 / total));
                                        subscriber.onNext(progress);
                                    }

                                    @Override
                                    public void onCancel(String url) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        // Cancellation ends the stream normally with no final
                                        // progress value, unlike completion, which emits 100
                                        // percent first.
                                        downloadManager.unregisterDownloadListener(this);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(String url, int httpState) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        Log.e(TAG,"onError "+url+" httpstate:"+httpState);
                                        downloadManager.unregisterDownloadListener(this);
                                        // The HTTP state from the manager becomes the exception's
                                        // error code, readable through getErrorCode.
                                        CommonDownloadException error = new CommonDownloadException("Download error",httpState);
                                        subscriber.onError(error);
                                    }

                                };
                                // The listener is registered before start so callbacks fired as
                                // soon as the transfer begins are not missed.
                                DownloadManager.INSTANCE.registerDownloadListener(ctx, listener);
                                DownloadOptionsBuilder optionsBuilder = new DownloadOptionsBuilder()
                                        .detectNetworkType(true).fileName(file.getStoreName())
                                        .parentDirPath(file.getStoreFolder());
                                // A null auth value skips buildUrlParam, so calls from here only
                                // pass a non-null value and the URL goes out without added
                                // parameters.
                                if(pAuthInfo != null){
                                    buildUrlParam(optionsBuilder,file,pAuthInfo);
                                }

                                DownloadOptions options = optionsBuilder.build();
                                // The MD5 from the downloadable is passed with the URL; the auth
                                // value affects the request only through the URL parameters set
                                // above.
                                DownloadManager.INSTANCE.start(ctx, dlUrl, file.getMd5(), options);
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io());
    }

    /**
     * Subclass hook that turns the auth value into query parameters on the builder; the private
     * download calls it with a non-null auth value.
     */
    protected abstract void buildUrlParam(DownloadOptionsBuilder optionsBuilder,
                                          CommonDownloadable<T> downloadable, T downloadAuth);

    @Override
    public void pause(Context context, CommonDownloadable<T> downloadable) {
        // Unlike download, invalid input here throws instead of producing an error signal.
        if(context == null || downloadable == null || TextUtils.isEmpty(downloadable.getDownloadUrl()) ){
            throw new IllegalArgumentException("context or downloadable illagal");
        }
        DownloadManager.INSTANCE.pause(context, downloadable.getDownloadUrl());
    }

    @Override
    public DownloadProgress getProgress(Context context, CommonDownloadable<T> downloadable) {
        // Builds a snapshot from the manager's stored record for the URL rather than from a live
        // download stream.
        IDownloadInfo info = getDownloadInfo(context,downloadable.getDownloadUrl());
        DownloadProgress progress = new DownloadProgress();
        progress.setData(downloadable);
        // No record, including one whose lookup threw, reports 0 percent with status STOP.
        if (info == null) {
            progress.setProgress(0);
            progress.setTransmitStatus(TransmitStatus.STOP);
            return progress;
        }
        // A zero total reports 0 percent instead of dividing; otherwise, for example, 300 of 1200
        // bytes gives 25.
        if (info.getTotalSize() == 0) {
            progress.setProgress(0);
        } else {
            progress.setProgress((int) (info.getCurrentSize() * 100 / info.getTotalSize()));
        }
        progress.setDownloaded(info.getCurrentSize());
        progress.setTotal(info.getTotalSize());
        progress.setFinalPath(info.getFilePath());

        progress.setTransmitStatus(DataConverter.convertStatus(info));
        return progress;
    }

    /**
     * Any exception from the manager is printed and turned into null, so callers only need a null
     * check.
     */
    protected  IDownloadInfo getDownloadInfo(Context context,String url){
        try{
            return DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns an empty string, never null, when the manager has no record for the URL.
     */
    protected String getFinalFilePath(Context context,String url) {
        IDownloadInfo info = getDownloadInfo(context,url);
        if (info != null) {
            return info.getFilePath();
        }
        return "";
    }
}
