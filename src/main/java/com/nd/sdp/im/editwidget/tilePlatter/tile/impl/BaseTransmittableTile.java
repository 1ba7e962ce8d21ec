/*
 * Describes a tile backed by a local file that can be uploaded, on top of the downloadable tile
 * behaviour. A File or Uri passed to a constructor fills the location, name and size fields; the
 * name-only constructors leave that to the superclass. getUploadObservable first works out the
 * file's MD5 on the io scheduler. It then hands the tile to CSFileTransferManager for the upload
 * itself and relays every stage to the view through the onUpload hooks on the main thread.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewUploadProgress;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseTransmittableTile extends BaseDownloadableTile implements Uploadable {
	public static final String TAG = "BaseTransmittableTile";

	protected String mFilePath;
	protected Uri mLocalUri;

	public BaseTransmittableTile(Context context, IPlatter platter, String fileName) {
		super(context, platter, fileName);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, String fileName, ITileRemovedListener removeListener) {
		super(context, platter, fileName, removeListener);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, String folderName, String fileName) {
		super(context, platter, folderName, fileName);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, String folderName, String fileName, ITileRemovedListener removeListener) {
		super(context, platter, folderName, fileName, removeListener);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, File localFile) {
		super(context, platter);
		initWithFile(localFile);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, File localFile, ITileRemovedListener removeListener) {
		super(context, platter, removeListener);
		initWithFile(localFile);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, Uri localUri) {
		// super runs first so that mContext is set, which initWithUri needs for its IMFileUtils
		// lookups.
		super(context, platter);
		initWithUri(localUri);
	}

	public BaseTransmittableTile(Context context, IPlatter platter, Uri localUri, ITileRemovedListener removeListener) {
		super(context, platter, removeListener);
		initWithUri(localUri);
	}

	protected void initWithFile(File localFile) {
		// The file must exist and must have a parent, because getParentFile() is dereferenced. For
		// /sdcard/a.jpg the folder is /sdcard and the name is a.jpg.
		ParamUtils.checkFileExist(localFile, "can not work with not exist file");
		mLocalUri = Uri.fromFile(localFile);
		mFilePath = localFile.getPath();
		mFolderName = localFile.getParentFile().getAbsolutePath();
		mFileName = localFile.getName();
		mFileSize = localFile.length();
	}

	protected void initWithUri(Uri uri) {
		// Only the Uri is kept; mFilePath stays unset, so getLocalUri returns this Uri as it is.
		mLocalUri = uri;
		mFileName = IMFileUtils.getFileName(mContext, uri);
		mFileSize = IMFileUtils.getFileSize(mContext, uri);

	}

	@Override
	public void setView(ITileView view) {
		if (!(view instanceof ITileViewUploadProgress)) {
			throw new IllegalArgumentException("TransmittbleTile Work with ITileViewUploadProgress");
		}
		super.setView(view);
	}

	@Override
	public void setDentryID(String dentryID) {
		mDentryID = dentryID;
	}

	@Override
	public Uri getLocalUri() {
		// Falls back to a file Uri built from mFilePath and caches it, so later calls return the
		// same Uri.
		if (mLocalUri == null && (!TextUtils.isEmpty(mFilePath))) {
			mLocalUri = Uri.fromFile(new File(mFilePath));
		}
		return mLocalUri;
	}

	public abstract boolean isNeedUpload();

	@Override
	public Observable<UploadProgress> getUploadObservable(final Context context) {
		return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
			@Override
			public void call(Subscriber<? super UploadProgress> subscriber) {
				try {
					// A failure here or in the MD5 read goes to onError. onUploadError then runs,
					// and the manager's upload is never subscribed.
					if (mLocalUri == null) {
						throw new RuntimeException("localUri is null are you kidding me");
					}
					UploadProgress p = new UploadProgress();
					p.setData(BaseTransmittableTile.this);
					// A progress of -1 marks the preparation step; this item flows on through
					// onUploadProgress like real progress.
					p.setProgress(-1);
					if (TextUtils.isEmpty(mMd5)) {
						mMd5 = IMFileUtils.getFileMD5byUri(mContext, mLocalUri);
					}
					subscriber.onNext(p);
					subscriber.onCompleted();
				}
				catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())//上传任何文件都先获取md5，而md5的值无需每次重新计算
		  .observeOn(AndroidSchedulers.mainThread())
		  .doOnCompleted(new Action0() {
				@Override
				public void call() {
					onUploadStart();
				}
			})
		  .concatWith(CSFileTransferManager.INSTANCE
					             .getUploadObservable(this, context))
		  .subscribeOn(Schedulers.io())
		  .observeOn(AndroidSchedulers.mainThread())
		  .doOnNext(new Action1<UploadProgress>() {
				@Override
				public void call(UploadProgress progress) {
					onUploadProgress(progress);
				}
			})
		  .doOnError(new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					onUploadError(throwable);
				}
			})
		  .doOnCompleted(new Action0() {
				@Override
				public void call() {
					onUploadCompleted();
				}
			});
	}
	
	protected void onUploadStart() {
		// The onUpload hooks do nothing when no view is set. Otherwise they cast the view to
		// ITileViewUploadProgress, which setView has enforced.
		if (getView() == null) {
			return;
		}
		((ITileViewUploadProgress)getView()).onUploadStart();
	}

	protected void onUploadProgress(UploadProgress progress) {
		// Null progress items are ignored here as well.
		if (getView() == null || progress == null) {
			return;
		}
		
		((ITileViewUploadProgress)getView()).onUploadProgress(progress.getProgress());
	}
	
	protected void onUploadCompleted() {
		if (getView() == null) {
			return;
		}
		((ITileViewUploadProgress)getView()).onUploadCompleted();
	}
	
	protected void onUploadError(Throwable t) {
		if (getView() == null) {
			return;
		}
		// The error is logged only when a view is set, because the null check returns first.
		Logger.e("platter", "onUploadError:" + t.getMessage());
		((ITileViewUploadProgress)getView()).onUploadError(t);
	}

}
