/*
 * Downloads a session-authorized file through the shared DownloadManager as an Observable of
 * DownloadProgress. download accepts any BaseDownloadable but only proceeds for a
 * SessionDownloadable, whose session Observable is resolved on the io scheduler; each session then
 * feeds the private download, which registers a URL-filtered listener, adds the session as a URL
 * parameter and starts the transfer. Listener callbacks update one shared progress object and end
 * the stream on complete, cancel or error.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.transferer.download.BaseDownloadable;
import com.nd.android.im.filecollection.sdk.transferer.download.BaseDownloader;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Works on BaseDownloadable, so the session type is checked at runtime rather than through a
 * generic parameter as in CommonDownloader.
 */
public class CSFileSessionDownloader extends BaseDownloader{
    public static String TAG = "CSFileSessionDownloader";
    @Override
    public Observable<DownloadProgress> download(final Context ctx,final  BaseDownloadable pFile) {
        if(TextUtils.isEmpty(pFile.getDownloadUrl())){
            return Observable.error(new RuntimeException("Can not download File withnot Url"));
        }
        // Other downloadable types fail with an error Observable, because only SessionDownloadable
        // exposes the session Observable needed below.
        if(!(pFile instanceof SessionDownloadable )){
            return Observable.error(new RuntimeException("Session Download work with SessionDownloadable"));
        }
        // The cast follows the instanceof check above; subscribeOn runs the session lookup and the
        // download start on the io scheduler.
        return Observable.just((SessionDownloadable)pFile)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<SessionDownloadable, Observable<ICSSession>>() {
                    @Override
                    public Observable<ICSSession> call(SessionDownloadable sessionDownloadable) {
                        return sessionDownloadable.getDownloadSessionObservable();
                    }
                })
                .flatMap(new Func1<ICSSession,Observable<DownloadProgress>>(){
                    @Override
                    public Observable<DownloadProgress> call(ICSSession pTokenInfo) {
                        // pFile is the already-checked argument, recast here because the anonymous
                        // Func1 captures the original BaseDownloadable reference.
                        return download((SessionDownloadable)pFile,pTokenInfo,ctx);
                    }
                });
    }
    /**
     * Cold Observable around one transfer: registration and start happen on each subscription,
     * with a fresh progress object mutated in place and re-emitted.
     */
    private Observable<DownloadProgress> download(final SessionDownloadable file, ICSSession token, final Context ctx){
        return Observable.just(token)
                .flatMap(new Func1<ICSSession, Observable<DownloadProgress>>() {
                    @Override
                    public Observable<DownloadProgress> call(final ICSSession pTokenInfo) {
                        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
                            @Override
                            public void call(final Subscriber<? super DownloadProgress> subscriber) {
                                final DownloadManager downloadManager = DownloadManager.INSTANCE;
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
                                        // Events for other downloads reach this listener too, so
                                        // every callback compares URLs case-insensitively and
                                        // ignores mismatches.
                                        if (!fileUrl.equalsIgnoreCase(dlUrl)) {
                                            return;
                                        }
                                        Log.e("gdownload","onProgress url:"+url+" completed");
                                        // Completion sets 100 percent and copies the final path
                                        // only when getFinalFilePath returns a non-empty string;
                                        // the listener then unregisters before the last emission
                                        // and onCompleted.
                                        progress.setProgress(100);
                                        String finalPath = getFinalFilePath(ctx, fileUrl);
                                        if (!TextUtils.isEmpty(finalPath)) {
                                            progress.setFinalPath(finalPath);
                                        }
                                        downloadManager.unregisterDownloadListener(this);
                                        subscriber.onNext(progress);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onProgress(String url, long current, long total) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        // A missing total falls back to the downloadable's
                                        // declared size, and an event with neither is skipped so
                                        // the percentage never divides by zero.
                                        if (total == 0) {
                                            total = file.getSize();
                                        }
                                        if (total == 0 || !fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        Log.e("gdownload","onProgress url:"+url+" cur:"+current);
                                        progress.setDownloaded(current);
                                        progress.setTotal(total);
                                        // Unlike CommonDownloader, no transmit status is set; for
                                        // example, 700 of 1400 bytes gives 70000 / 1400 = 50
                                        // percent.
                                        progress.setProgress((int) (current * 100 / total));
                                        subscriber.onNext(progress);
                                    }

                                    @Override
                                    public void onCancel(String url) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        // Cancel completes the stream with no final progress
                                        // value.
                                        downloadManager.unregisterDownloadListener(this);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(String url, int httpState) {
                                        if (!fileUrl.equalsIgnoreCase(url)) {
                                            return;
                                        }
                                        Log.e("gdownload","onProgress url:"+url+" httpstate:"+httpState);
                                        downloadManager.unregisterDownloadListener(this);
                                        // The HTTP state survives only in the message text of a
                                        // plain Exception, not as a separate error code.
                                        Exception error = new Exception("Download error, http state is " + httpState);
                                        subscriber.onError(error);
                                    }

                                };
                                // Registering before start keeps early callbacks from being
                                // missed.
                                DownloadManager.INSTANCE.registerDownloadListener(ctx, listener);
                                // These options do not call detectNetworkType, and a null session
                                // leaves the URL without the session parameter.
                                DownloadOptionsBuilder optionsBuilder = new DownloadOptionsBuilder().fileName(file.getStoreName()).parentDirPath(file.getStoreFolder());
                                if(pTokenInfo != null){
                                    optionsBuilder.urlParam("session",pTokenInfo.getSession());
                                }

                                DownloadOptions options = optionsBuilder.build();
                                // The MD5 from the downloadable is passed along with the URL and
                                // options.
                                DownloadManager.INSTANCE.start(ctx, dlUrl, file.getMd5(), options);
                            }
                        });
                    }
                })
                .observeOn(Schedulers.io());
    }
}
