/*
 * Describes a tile that carries a thumbnail, mThumbFile, beside its main transmittable file, and
 * exposes observables that download or upload that thumbnail. Each observable first runs a start
 * callback on the view and completes without items. concatWith then subscribes to the real
 * transfer, whose progress, error and completion events drive the matching view callbacks. Every
 * callback casts mView to IThumbViewTransmitProgress, so setView must succeed before anyone
 * subscribes.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseThumbTile extends BaseTransmittableTile {
	/**
	 * Thumbnail attached to this tile; it stays null until a subclass assigns it, and
	 * getPreviewUploadObservable checks for that null.
	 */
	protected ThumbFile mThumbFile = null;
	public BaseThumbTile(Context context, IPlatter platter, Uri localUri) {
		super(context, platter, localUri);
	}
	public BaseThumbTile(Context context, IPlatter platter, Uri localUri, ITileRemovedListener removeListener) {
		super(context, platter, localUri, removeListener);
	}

	public BaseThumbTile(Context context, IPlatter platter, File localFile) {
		super(context, platter, localFile);
	}
	public BaseThumbTile(Context context, IPlatter platter, File localFile, ITileRemovedListener removeListener) {
		super(context, platter, localFile, removeListener);
	}
	public BaseThumbTile(Context context, IPlatter platter, String fileName) {
		super(context, platter, fileName);
	}
	public BaseThumbTile(Context context, IPlatter platter, String fileName, ITileRemovedListener removeListener) {
		super(context, platter, fileName, removeListener);
	}
	public BaseThumbTile(Context context, IPlatter platter, String folderName, String fileName) {
		super(context, platter, folderName, fileName);
	}

	public BaseThumbTile(Context context, IPlatter platter, String folderName, String fileName, ITileRemovedListener removeListener) {
		super(context, platter, folderName, fileName, removeListener);
	}

	@Override
	public void setView(ITileView view) {
		// The check rejects any other kind of view up front. super.setView then adds the checks of
		// the classes above, including ITileViewUploadProgress in BaseTransmittableTile, so a
		// usable view must pass both.
		if (!(view instanceof IThumbViewTransmitProgress)) {
			throw new IllegalArgumentException("ThumbTile Must Work with IThumbViewTransmitProgress");
		}
		super.setView(view);
	}
	public ThumbFile getThumbFile() {
		return mThumbFile;
	}

	public Observable<DownloadProgress> getPreviewDownloadObservable() {
		// This part only tells the view that a download started, then completes at once.
		// concatWith then subscribes to the thumbnail's own download. No scheduler is set here, so
		// all of it runs on the subscribing thread.
		return Observable.<DownloadProgress>create(new Observable.OnSubscribe<DownloadProgress>() {
			@Override
			public void call(Subscriber<? super DownloadProgress> subscriber) {
				((IThumbViewTransmitProgress)mView).onThumbDownloadStart();
				subscriber.onCompleted();
			}
		})
		.concatWith(mThumbFile.getDownloadObservable(getContext())
					.doOnNext(new Action1<DownloadProgress>() {
						@Override
						public void call(DownloadProgress downloadProgress) {
							// Null progress items skip the view update but still pass downstream,
							// because doOnNext does not filter them out.
							if (downloadProgress == null) {
								return;
							}
							((IThumbViewTransmitProgress)mView).onThumbDownloadProgress(downloadProgress.getProgress());
						}
					})
					.doOnError(new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							((IThumbViewTransmitProgress)mView).onThumbDownloadError(throwable);
						}
					})
					.doOnCompleted(new Action0() {
						@Override
						public void call() {
							((IThumbViewTransmitProgress)mView).onThumbDownloadCompleted();
						}
					}));
	}

	public Observable<UploadProgress> getPreviewUploadObservable() {
		if (mThumbFile == null) {
			// With no thumbnail, subscribers receive a single null item and then completion, and
			// the view gets no callbacks.
			return Observable.just(null);
		}

		return Observable.<UploadProgress>create(new Observable.OnSubscribe<UploadProgress>() {
					@Override
					public void call(Subscriber<? super UploadProgress> subscriber) {
						((IThumbViewTransmitProgress)mView).onThumbUploadStart();
						subscriber.onCompleted();
					}
				})
		.subscribeOn(AndroidSchedulers.mainThread())
		.concatWith(CSFileTransferManager.INSTANCE.getUploadObservable(mThumbFile, getContext())
						         .subscribeOn(Schedulers.io())
								 .observeOn(AndroidSchedulers.mainThread())
								 .doOnNext(new Action1<UploadProgress>() {
									 @Override
									 public void call(UploadProgress uploadProgress) {
										if (uploadProgress == null) {
											return;
										}
										((IThumbViewTransmitProgress)mView).onThumbUploadProgress(uploadProgress.getProgress());
									 }
								 })
								 .doOnError(new Action1<Throwable>() {
									 @Override
									 public void call(Throwable throwable) {
										 ((IThumbViewTransmitProgress)mView).onThumbUploadError(throwable);
									 }
								 })
								 .doOnCompleted(new Action0() {
                                     @Override
                                     public void call() {
										 ((IThumbViewTransmitProgress)mView).onThumbUploadCompleted();
                                     }
                                 }));
	}
}
