/*
 * Handles a tile whose file has a companion thumbnail image tile, mThumbFile. The preview download
 * reports the thumbnail tile's download progress to this tile's view. When isNeedUploadThumb
 * returns true, the thumbnail is uploaded through CSFileTransferManager before the main upload.
 * isNeedUploadThumb returns false by default. The two File constructors leave mThumbFile null.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class AbsThumbTokenTile extends AbsTokenTile {

    /**
     * getPreviewUploadObservable handles a null mThumbFile by emitting a single null item.
     * getPreviewDownloadObservable needs mThumbFile to be set.
     */
    protected AbsImageTokeTile mThumbFile = null;

    public AbsThumbTokenTile(Context context, IPlatter iPlatter, String filename, AbsImageTokeTile thumbFile) {
        super(context, iPlatter, filename);
        mThumbFile = thumbFile;
    }

    public AbsThumbTokenTile(Context context, IPlatter iPlatter, String filename, ITileRemovedListener iTileRemoved, AbsImageTokeTile thumbFile) {
        super(context, iPlatter, filename, iTileRemoved);
        mThumbFile = thumbFile;
    }

    public AbsThumbTokenTile(Context context, IPlatter iPlatter, File file) {
        super(context, iPlatter, file);
    }

    public AbsThumbTokenTile(Context context, IPlatter iPlatter, File file, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, file, iTileRemoved);
    }

    public AbsImageTokeTile getThumbFile() {
        return mThumbFile;
    }


    public Observable<DownloadProgress> getPreviewDownloadObservable() {
        // The view is told the download has started, and then the thumbnail tile's own download
        // runs. Its progress, error and completion are forwarded to this tile's view, and null
        // progress items are skipped.
        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
            @Override
            public void call(Subscriber<? super DownloadProgress> subscriber) {
                ((IThumbViewTransmitProgress) mView).onThumbDownloadStart();
                subscriber.onCompleted();
            }
        }).concatWith(mThumbFile.getDownloadObservable(getContext())
                .doOnNext(new Action1<DownloadProgress>() {
                    @Override
                    public void call(DownloadProgress downloadProgress) {
                        if (downloadProgress == null) {
                            return;
                        }
                        ((IThumbViewTransmitProgress) mView).onThumbDownloadProgress(downloadProgress.getProgress());
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((IThumbViewTransmitProgress) mView).onThumbDownloadError(throwable);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        ((IThumbViewTransmitProgress) mView).onThumbDownloadCompleted();
                    }
                }));
    }

    public Observable<UploadProgress> getPreviewUploadObservable() {
        if (mThumbFile == null) {
            // The single null item passes through concat ahead of the main upload, so consumers
            // must accept null items.
            return Observable.just(null);
        }
        // The start notice is subscribed on the main thread because it touches the view. The
        // upload runs on an io thread and is observed on the main thread, so its view updates also
        // happen on the main thread.
        return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
            @Override
            public void call(Subscriber<? super UploadProgress> subscriber) {
                ((IThumbViewTransmitProgress) mView).onThumbUploadStart();
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).concatWith(CSFileTransferManager.INSTANCE.getUploadObservable(mThumbFile, getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UploadProgress>() {
                    @Override
                    public void call(UploadProgress uploadProgress) {
                        if (uploadProgress == null) {
                            return;
                        }
                        ((IThumbViewTransmitProgress) mView).onThumbUploadProgress(uploadProgress.getProgress());
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ((IThumbViewTransmitProgress) mView).onThumbUploadError(throwable);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        ((IThumbViewTransmitProgress) mView).onThumbUploadCompleted();
                    }
                }));
    }

    @Override
    public Observable<UploadProgress> getUploadObservable(Context context) {
        if (isNeedUploadThumb()) {
            // With concat, the thumbnail upload finishes before the main upload begins, and an
            // error in the thumbnail upload ends the chain before the main upload starts. Both
            // branches use getContext() rather than the context parameter.
            return Observable.concat(getPreviewUploadObservable(), super.getUploadObservable(getContext()));
        } else {
            return super.getUploadObservable(getContext());
        }
    }

    protected boolean isNeedUploadThumb() {
        // Thumbnails are not uploaded unless a subclass overrides this method.
        return false;
    }
}
