/*
 * An image tile that resolves its download URL at a chosen image dimension, opens the image
 * locally or in an online viewer, and compresses it before upload. If the compressed file already
 * exists, the upload reuses it by pointing mFolderName at the compressed folder. Otherwise a
 * compression step runs first and the upload follows. Preview downloads forward thumbnail
 * progress, errors and completion to the view. Subclasses supply the compressed file's name and
 * folder and the thumbnail download observable.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;
import com.nd.sdp.im.editwidget.utils.IMImageFileOpener;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class AbsImageTokeTile extends AbsTokenTile {

    /**
     * This dimension is passed to getDownloadUrlByDentryId. It starts at 0, the same value
     * AbsTokenTile passes as a fixed argument.
     */
    protected int mImageDimension = 0x0000;

    public AbsImageTokeTile(Context context, IPlatter iPlatter, String filename) {
        super(context, iPlatter, filename);
    }

    public AbsImageTokeTile(Context context, IPlatter iPlatter, File file) {
        super(context, iPlatter, file);
    }

    public AbsImageTokeTile(Context context, IPlatter iPlatter, File file, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, file, iTileRemoved);
    }

    public AbsImageTokeTile(Context context, IPlatter iPlatter, String filename, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, filename, iTileRemoved);
    }

    public AbsImageTokeTile(Context context, IPlatter iPlatter, Uri localThumUri, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, localThumUri, iTileRemoved);
    }


    @Override
    public String getDownloadUrl() {
        // The cached URL is kept in the base class's mDownloadUrl field. Once it is set, later
        // changes to mImageDimension no longer affect the result.
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }
        // Without a dentry ID no URL can be built. An empty string is returned and nothing is
        // cached.
        if (TextUtils.isEmpty(getDentryID())) {
            return "";
        }
        try {
            mDownloadUrl = CSClient.getDownloadUrlByDentryId(
                    getServiceName(),
                    getDentryID(),
                    mImageDimension,
                    getTokenTaker(),
                    null
            );
        } catch (Exception e) {
            // A failure returns an empty string without caching it, so the next call tries again.
            e.printStackTrace();
            return "";
        }
        return mDownloadUrl;
    }

    @Override
    public void onClick(View view) {
        Uri file = getLocalUri();
        // A local copy is used when its Uri exists. Otherwise the image is fetched online.
        if (file != null && IMFileUtils.uriExists(view.getContext(), file.toString())) {
            IMImageFileOpener.openLocalImageFile(file, getContext());
            return;
        }
        openOnlineImageFile();
    }

    protected void openOnlineImageFile() {
        // Resolving the URL may call the content service, so it runs on an io thread, and the
        // viewer opens on the main thread. An empty URL becomes an error that is only printed, so
        // the click has no visible effect.
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            String url = getDownloadUrl();
                            if (TextUtils.isEmpty(url)) {
                                subscriber.onError(new IllegalStateException("download url unavailable"));
                                return;
                            }
                            subscriber.onNext(url);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String url) {
                        GalleryImage image = GalleryImage.newImage(null, Uri.parse(url));
                        IMImageFileOpener.openImageViewer(getContext(), image);
                    }
                });
    }

    @Override
    public Observable<UploadProgress> getUploadObservable(final Context context) {
        // Without a store name, the returned observable fails with an error instead of starting an
        // upload.
        if (TextUtils.isEmpty(getStoreName())) {
            return Observable.error(new RuntimeException("file name unset while upload image tile"));
        }
        if (isNeedCompress()) {
            // The path joins the folder and file name. For example, folder "/cache/img" and name
            // "a.jpg" give "/cache/img/a.jpg".
            final String compressPath = getCompressImageFolder() + File.separator + getCompressImageFileName();
            final File compressFile = new File(compressPath);
            if (compressFile.exists()) {
                // mFolderName is switched to the compressed folder before the base upload
                // observable is built.
                mFolderName = getCompressImageFolder();
                return super.getUploadObservable(context);
            }
            return getCompressAndUplaodObservable(compressPath, context);
        }
        return super.getUploadObservable(context);
    }

    protected Observable<UploadProgress> getCompressAndUplaodObservable(final String compressPath, final Context context) {
        return Observable
                .create(new Observable.OnSubscribe<UploadProgress>() {
                    @Override
                    public void call(Subscriber<? super UploadProgress> subscriber) {

                        // The compression step emits a single progress item with the value -1,
                        // then completes.
                        UploadProgress progress = new UploadProgress();
                        progress.setProgress(-1);

                        File compreFile = null;
                        try {
                            compreFile = Thor.with(context)
                                    .load(getLocalUri())
                                    .targetPath(compressPath)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If compression fails, the error is only printed and mFolderName stays as
                        // it was.
                        if (compreFile != null && compreFile.exists()) {
                            mFolderName = getCompressImageFolder();
                        }
                        subscriber.onNext(progress);
                        subscriber.onCompleted();
                    }
                })
                .concatWith(super.getUploadObservable(context));
    }

    public Observable<DownloadProgress> getPreviewDownloadObservable() {
        // The view is first told the thumbnail download has started, and then the subclass's
        // thumbnail download runs with its events forwarded to the view. Null progress items are
        // skipped. No scheduler is set here, so the view calls run on whatever thread the caller
        // subscribes on.
        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
            @Override
            public void call(Subscriber<? super DownloadProgress> subscriber) {
                ((IThumbViewTransmitProgress) mView).onThumbDownloadStart();
                subscriber.onCompleted();
            }
        }).concatWith(getThumbDownloadObservable(getContext())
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

    protected abstract String getCompressImageFileName();

    protected abstract String getCompressImageFolder();

    protected abstract Observable<DownloadProgress> getThumbDownloadObservable(Context context);

    /**
     * Compression is on by default. A subclass that returns false uploads through the base path
     * without compressing.
     */
    protected boolean isNeedCompress() {
        return true;
    }
}
