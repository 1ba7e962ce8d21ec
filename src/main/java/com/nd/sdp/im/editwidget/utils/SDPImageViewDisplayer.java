/*
 * Shows an image in an ImageView, taking it from a cached file if one exists or downloading it
 * first. The cached file is found at storeFolder/fileName. A dentry ID is first resolved to a
 * download URL through CSClient. Downloads go through the shared DownloadManager on an IO thread,
 * and the resulting file is displayed on the main thread. setImageView must be called before
 * loading, because displayFromFile draws into mView. It also cancels any load still pending, and
 * onDestroy cancels the pending load and drops both view and context.
 */
package com.nd.sdp.im.editwidget.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.CommonDownloadException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.CSClient;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * load image from remote url or dentry id.
 * 
 */
public class SDPImageViewDisplayer {

	private static final String TAG = "SDPImageViewDisplayer";
	protected ImageView mView = null;
	/**
	 * Non-null while a load is in flight. It is cleared on completion or error and unsubscribed by
	 * setImageView and onDestroy.
	 */
	protected Subscription mSubscription = null;
	protected Context mContext = null;

	public SDPImageViewDisplayer(Context ctx) {
		mContext = ctx;
	}

	public void loadImageWithDentryID(final String pDentryID, final String pServiceName,
			final IGetToken pGetter, final String pStoreFolder, final String pFileName,
			final int pImageDimension) {
		if (TextUtils.isEmpty(pStoreFolder) || TextUtils.isEmpty(pFileName)) {
			return;
		}

		// A cached file means no network work is done at all.
		if (displayFromFile(pStoreFolder + File.separator + pFileName)) {
			return;
		}

		Observable.OnSubscribe<String> onSubscribe = new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				try {
					// Any exception from the URL lookup becomes onError, so the download step is
					// skipped.
					String str = CSClient.getDownloadUrlByDentryId(pServiceName, pDentryID,
							pImageDimension, pGetter, null);
					subscriber.onNext(str);
					subscriber.onCompleted();

				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		};

		Func1<String, Observable<String>> func = new Func1<String, Observable<String>>() {
			@Override
			public Observable<String> call(String url) {
				return download(url, pStoreFolder, pFileName, mContext);
			}
		};

		// Because of subscribeOn, the URL lookup and the start of the download both run on the IO
		// scheduler. observeOn makes sure displayFromFile touches the view on the UI thread.
		mSubscription = Observable.create(onSubscribe).flatMap(func).subscribeOn(Schedulers.io()) 
				.observeOn(AndroidSchedulers.mainThread()) 
				.subscribe(new Observer<String>() {

					@Override
					public void onCompleted() {
						mSubscription = null;
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mSubscription = null;
					}

					@Override
					public void onNext(String filePath) {
						// An empty path comes from getFinalFilePath when the download manager has
						// no record for the URL.
						if (TextUtils.isEmpty(filePath)) {
							return;
						}

						displayFromFile(filePath);
					}
				});
	}	

	public void loadImageWithUrl(String pUrl, final String pStoreFolder, final String pFileName) {

		if (TextUtils.isEmpty(pUrl) || TextUtils.isEmpty(pStoreFolder) 
				|| TextUtils.isEmpty(pFileName)) {
			return;
		}

		if (displayFromFile(pStoreFolder + File.separator + pFileName)) {
			return;
		}

		// Only one URL download runs at a time, and a call made while one is pending is ignored.
		if (mSubscription != null) {
			return;
		}

		mSubscription = download(pUrl, pStoreFolder, pFileName, mContext)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()) 
				.subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {
						mSubscription = null;
					}

					@Override
					public void onError(Throwable ex) {
						mSubscription = null;
					}

					@Override
					public void onNext(String filePath) {
						displayFromFile(filePath);
					}
				});
	}

	private boolean displayFromFile(final String pFilePath) {
		File imgFile = new File(pFilePath);
		if (imgFile.exists()) {
			ImageLoaderUtils.displayPictureFile(
					ImageDownloader.Scheme.FILE.wrap(imgFile.getAbsolutePath()), mView, null);
			return true;
		}
		return false;
	}

	public void setImageView(ImageView iv) {
		// Unsubscribing first keeps a download for the previous view from being drawn into the new
		// one.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
		mView = iv;
	}

	public void onDestroy() {
		mView = null;
		mContext = null;

		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
	}

	/**
	 * Gives a cold Observable, so each subscription registers a listener with the singleton
	 * DownloadManager and starts a download. The listener receives events for every download, so
	 * each callback ignores URLs that do not equal pUrl, compared without regard to case. On a
	 * terminal event it unregisters itself before signalling the subscriber.
	 */
	private Observable<String> download(final String pUrl, final String pStoreFolder,
			final String pFileName, final Context ctx) {

		Observable.OnSubscribe<String> onSubscribe = new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {
				final DownloadManager manager = DownloadManager.INSTANCE;
				DownloadObserver.OnDownloadLisener o = new DownloadObserver.OnDownloadLisener() {

					@Override
					public void onPause(String pDownloadUrl) {
						Logger.e(TAG, "onPause:" + pDownloadUrl);
					}

					@Override
					public void onComplete(String pDownloadUrl) {
						if (!pUrl.equalsIgnoreCase(pDownloadUrl)) {
							return;
						}
						
						// The final path is read back from the manager's record instead of being
						// built from folder and file name.
						String filePath = getFinalFilePath(ctx, pDownloadUrl);
						Logger.e(TAG, "onComplete:" + filePath);

						manager.unregisterDownloadListener(this);
						subscriber.onNext(filePath);
						subscriber.onCompleted();
					}

					@Override
					public void onCancel(String pDownloadUrl) {
						if (!pUrl.equalsIgnoreCase(pDownloadUrl)) {
							return;
						}
						manager.unregisterDownloadListener(this);
						// A cancel completes the stream without onNext, so nothing is displayed.
						subscriber.onCompleted();
					}

					@Override
					public void onError(String pDownloadUrl, int httpState) {
						if (!pUrl.equalsIgnoreCase(pDownloadUrl)) {
							return;
						}

						Logger.e(TAG, "onError " + pDownloadUrl + " httpstate:" + httpState);
						manager.unregisterDownloadListener(this);
						
						// The HTTP state is carried in the exception passed to the subscriber.
						CommonDownloadException e = new CommonDownloadException(
								"Download error", httpState);

						subscriber.onError(e);
					}

					@Override
					public void onProgress(String pDownloadUrl, long pCurrentLength,
							long pTotalLength) {
					}
				};

				// The listener is registered before start so that it cannot miss the events of
				// this download.
				DownloadManager.INSTANCE.registerDownloadListener(ctx, o);
				DownloadOptions options = new DownloadOptionsBuilder().fileName(pFileName)
						.parentDirPath(pStoreFolder).build();
				DownloadManager.INSTANCE.start(ctx, pUrl, "", options);
			}
		};

		return Observable.create(onSubscribe);
	}

	protected IDownloadInfo getDownloadInfo(Context context, String url) {
		IDownloadInfo downloadInfo = null;
		try {
			// Any exception from the lookup yields null.
			downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

		return downloadInfo;
	}
	
	protected String getFinalFilePath(Context context, String url){
		IDownloadInfo dmInfo = getDownloadInfo(context, url);
		// An empty string stands for no download record, and loadImageWithDentryID skips that
		// case.
		return dmInfo != null ? dmInfo.getFilePath() : "";
	}
}
