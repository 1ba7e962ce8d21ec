/*
 * Runs downloads through the shared DownloadManager and exposes each one as a stream of
 * DownloadProgress. download first obtains the file's auth info, then registers a listener, lets
 * the subclass add URL parameters through buildUrlParam, and starts the download. The listener,
 * filtered by URL, turns progress callbacks into percent updates and completion into a final 100
 * percent with the saved path. It turns a cancel into plain completion and an error into
 * CommonDownloadException. getProgress and getFinalFilePath read the manager's stored info
 * instead, for status outside a running stream.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.DownloadProgress;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class CommonDownloader<T> implements ICommonFileDownloader<T> {
	public static final String TAG = "CommonDownloader";
	
	
	public Observable<DownloadProgress> download(final Context ctx, final CommonDownloadable<T> pFile) {
		// Checked at call time, not on subscription, so a missing URL yields an error stream
		// without fetching auth info.
		if(TextUtils.isEmpty(pFile.getDownloadUrl())) {
			return Observable.error(new RuntimeException("Can not download File withnot Url"));
		}
		return Observable.just(pFile)
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<CommonDownloadable<T>, Observable<T>>() {
					@Override
					public Observable<T> call(CommonDownloadable<T> downloadable) {
						// The auth info source belongs to the downloadable; each auth info it
						// emits starts its own download below.
						return downloadable.getDownloadAuthInfoObservable();
					}
				})
				.flatMap(new Func1<T, Observable<DownloadProgress>>() {
					@Override
					public Observable<DownloadProgress> call(T t) {
						return download(pFile, t, ctx);
					}
				});
	}
	
	private Observable<DownloadProgress> download(final CommonDownloadable<T> file, final T authInfo, final Context ctx) {
		
		return Observable.just(authInfo)
				.flatMap(new Func1<T, Observable<DownloadProgress>>() {
					@Override
					public Observable<DownloadProgress> call(final T pAuthInfo) {
						
						return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {

							@Override
							public void call(final Subscriber<? super DownloadProgress> subscriber) {
								final DownloadManager downloadManager = DownloadManager.INSTANCE;
								
								// One progress object per subscription, mutated and re-emitted on
								// every callback.
								final DownloadProgress progress = new DownloadProgress();
								progress.setData(file);
								final String fileUrl = file.getDownloadUrl();
								
								// The manager calls every registered listener for every download,
								// so each callback first discards events for other URLs, comparing
								// without regard to case.
								DownloadObserver.OnDownloadLisener listener = new DownloadObserver.OnDownloadLisener() {

									@Override
									public void onPause(String url) {
										// A pause only logs: the listener stays registered and the
										// stream stays open, so later callbacks for this URL still
										// reach it.
										Logger.e(TAG, "onPause:" + url);
									}

									@Override
									public void onComplete(String url) {
									    if(!fileUrl.equalsIgnoreCase(url)) {
									        return ;
									    }
										// The truncating division in onProgress can leave the last
										// update at 99, hence the forced value.
										progress.setProgress(100);	// 确保最后返回 100 百分比
										
										// The saved path comes from the manager's stored info for
										// this URL; when no record can be read the path stays
										// empty.
										String finalFilePath = getFinalFilePath(ctx, fileUrl);
										Logger.e(TAG, "onComplete:" + finalFilePath);
										if(!TextUtils.isEmpty(finalFilePath)) {
											progress.setFinalPath(finalFilePath);
										}
										//确保 onComplete 之后不再回调此监听器
										downloadManager.unregisterDownloadListener(this);
										subscriber.onNext(progress);
										subscriber.onCompleted();
									}
									
									@Override
									public void onProgress(String url, long current, long total) {
									    if(!fileUrl.equalsIgnoreCase(url)) {
                                            return ;
                                        }
									    // When the manager gives no total, the file's declared
									    // size is used; if that is zero too, the update is
									    // skipped, which avoids dividing by zero.
									    if(total == 0) {
									        total = file.getSize();
									    }
										if (total == 0 || !fileUrl.equalsIgnoreCase(url)) {
											return;
										}
										Logger.e(TAG, "onProgress " + url + " current:" + current
												+ " total:" + total);
										progress.setDownloaded(current);
										progress.setTotal(total);
										progress.setTransmitStatus(TransmitStatus.TRANSMITTING);
										// Example: 300 of 1200 bytes gives 30000 / 1200 = 25
										// percent.
										progress.setProgress((int) (current * 100 / total));
										subscriber.onNext(progress);
									}
									
									@Override
									public void onCancel(String url) {
										if(!fileUrl.equalsIgnoreCase(url)) {
                                            return ;
                                        }
										//确保 onCancel 之后不再回调此监听器
										downloadManager.unregisterDownloadListener(this);
										// Cancel ends the stream normally with no final progress,
										// so completion alone does not mean the file was saved.
										subscriber.onCompleted();
									}
									
									@Override
									public void onError(String url, int httpState) {
									    if(!fileUrl.equalsIgnoreCase(url)) {
                                            return ;
                                        }
										Logger.e(TAG, "onError " + url + " httpstate:" + httpState);
										//确保 onError 之后不再回调此监听器
										downloadManager.unregisterDownloadListener(this);
										// The HTTP state becomes the exception's error code,
										// readable through getErrorCode.
										CommonDownloadException CommonDownloadException = new CommonDownloadException("Download error", httpState);
										subscriber.onError(CommonDownloadException);
									}
								};

								// Registered before start, so callbacks raised once the download
								// begins find the listener in place.
								DownloadManager.INSTANCE.registerDownloadListener(ctx, listener);
								
								DownloadOptionsBuilder builder = new DownloadOptionsBuilder()
										.fileName(file.getStoreName())
										.parentDirPath(file.getStoreFolder());
								// Null auth info skips buildUrlParam, so the request goes out
								// without extra URL parameters.
								if(pAuthInfo != null) {
									buildUrlParam(builder, pAuthInfo);
								}
								DownloadOptions options = builder.build();
								
								// The MD5 goes along with the URL and options; the callbacks then
								// report this URL, which the listener filters on.
								DownloadManager.INSTANCE.start(ctx, fileUrl, file.getMd5(), options);
							}

						});
					}
				})
				.observeOn(Schedulers.io());
	}

	@Override
	public void pause(Context context, CommonDownloadable<T> downloadable) {
		// Validates its arguments at once, unlike download, and throws instead of returning an
		// error stream.
		if(context == null || downloadable == null || TextUtils.isEmpty(downloadable.getDownloadUrl())) {
			throw new IllegalArgumentException("context or downloadable illagal");
		}
		DownloadManager.INSTANCE.pause(context, downloadable.getDownloadUrl());
	}
	
	
	protected abstract void buildUrlParam(DownloadOptionsBuilder builder,  T info);
	
	/**
	 * Any failure reading the stored info is printed and turned into null, which callers treat as
	 * no record.
	 */
	protected IDownloadInfo getDownloadInfo(Context context, String url) {
		try {
			return DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
		} catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public DownloadProgress getProgress(Context context, CommonDownloadable<T> downloadable) {
		IDownloadInfo downloadInfo = getDownloadInfo(context, downloadable.getDownloadUrl());
		DownloadProgress downloaderProgress =  new DownloadProgress();
		downloaderProgress.setData(downloadable);
		// With no stored record the snapshot reports 0 percent and STOP.
		if(downloadInfo == null) {
			downloaderProgress.setProgress(0);
			downloaderProgress.setTransmitStatus(TransmitStatus.STOP);
			return downloaderProgress;
		}
		// A zero total reports 0 percent rather than dividing; otherwise, e.g., 750 of 1000 bytes
		// gives 75.
		if(downloadInfo.getTotalSize() == 0) {
			downloaderProgress.setProgress(0);
		} else {
			downloaderProgress.setProgress((int) (downloadInfo.getCurrentSize() * 100 / downloadInfo
					.getTotalSize()));
		}
		downloaderProgress.setDownloaded(downloadInfo.getCurrentSize());
		downloaderProgress.setTotal(downloadInfo.getTotalSize());
		downloaderProgress.setFinalPath(downloadInfo.getFilePath());
		// The manager's state is mapped through DataConverter.
		downloaderProgress.setTransmitStatus(DataConverter.convertStatus(downloadInfo));
		return downloaderProgress;
	}
	
	/**
	 * Returns an empty string when no record exists.
	 */
	protected String getFinalFilePath(Context context, String url) {
		String finalFilePath = "";
		IDownloadInfo downloadInfo = getDownloadInfo(context, url);
		if(downloadInfo != null) {
			finalFilePath = downloadInfo.getFilePath();
		}
		
		return finalFilePath;
	}
	
}
