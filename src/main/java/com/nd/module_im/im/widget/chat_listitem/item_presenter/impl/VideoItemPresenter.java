/*
 * Fills a video chat item with its thumbnail, file size and a m:ss duration. The thumbnail uses an
 * image-loading option set that all instances share. isCanAutoPlay combines the auto-play setting
 * with the current network state into one boolean. setData stores the message and file, which
 * getLocalVideoPath does not need but isThumbPath relies on.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class VideoItemPresenter {

	private View mView;

	private IVideoFile mVideoFile;

	private ISDPMessage mMessage;

	/**
	 * Built once on first use and shared by every instance.
	 */
	private static DisplayImageOptions videoDisplayOptions;

	public VideoItemPresenter(View view) {
		mView = view;
	}

	/**
	 * Emits one value and completes each time it is subscribed. The configuration is read and the
	 * network state checked at that moment.
	 */
	public Observable<Boolean> isCanAutoPlay(final Context ctx) {
		// 首先获取消息自动播放的配置
		return IMComConfig.getAutoPlayConfigObservable().flatMap(
				new Func1<Integer, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(final Integer integer) {
						return Observable
								.create(new rx.Observable.OnSubscribe<Boolean>() {
									@Override
									public void call(Subscriber<? super Boolean> subscriber) {
										boolean isWifi = NetWorkUtils.isWiFiActive(ctx);
										boolean isNetEnable = NetWorkUtils.isNetworkAvaiable(ctx);
										// With no network, auto-play is refused whatever the
										// configured mode.
										if (!isNetEnable) {
											subscriber.onNext(false);
										} else if (integer == 3) {
											// 不自动播放
											subscriber.onNext(false);
										} else if (integer == 1) {
											// 总是自动播放
											subscriber.onNext(true);
										} else if (integer == 2
												&& isWifi) {
											// 仅WIfi模式
											subscriber.onNext(true);
										} else {
											subscriber.onNext(false);
										}
										subscriber.onCompleted();
									}
								});
					}
				});
	}

	public void setData(ISDPMessage message, IVideoFile videoFile) {
		this.mVideoFile = videoFile;
		this.mMessage = message;

		// For a burn-after-reading message the thumbnail is skipped unless the user sent it.
		if (!message.isBurn()
				|| message.isFromSelf()) { // 阅后即焚消息只有自己发的才显示缩略图
			showThumb(message);
		}

		if (mVideoFile != null) {
			// Size and duration are shown only when a video file was passed in.
			showSizeAndDuration(getDisplayDura(mVideoFile.getDuration()));
		}
	}

	/**
	 * Returns null for a null or non-video message, a missing file, or an empty local path.
	 */
	public String getLocalVideoPath(ISDPMessage message) {
		String screenSavePath = null;
		if (message != null && message instanceof IVideoMessage) {
			IVideoFile videoFile = ((IVideoMessage) message).getVideoFile();
			if (videoFile != null) {
				String videoPath = videoFile.getLocalPath();
				if (!TextUtils.isEmpty(videoPath)) {
					screenSavePath = videoFile.getLocalPath();
				}
			}
		}
		return screenSavePath;
	}

	/**
	 * Loading, empty-URI and failure states all show the default video drawable. Results are
	 * cached in memory and on disk.
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		if (videoDisplayOptions == null) {
			videoDisplayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.chat_video_message_default)
					.showImageForEmptyUri(R.drawable.chat_video_message_default)
					.showImageOnFail(R.drawable.chat_video_message_default)
					.cacheInMemory(true).cacheOnDisk(true).writeLog(true)
					.build();
		}
		return videoDisplayOptions;
	}

	/**
	 * Failures while reading the size or formatting it are logged and do not reach the caller.
	 */
	private void showSizeAndDuration(String displayDura) {
		try {
			// size duration
			if (mVideoFile == null) {
				return;
			}
			long fileSize = mVideoFile.getFilesize();
			String sizeStr = Util.getSize(fileSize);
			mView.setSizeView(sizeStr);
			mView.setDurationView(displayDura);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("ChatListItemVIew_Video",
					"makeContent error : " + e.toString());
		}
	}

	/**
	 * 获取显示格式：0:10
	 */
	public String getDisplayDura(long durationMs) {
		// Example: 65000 ms gives 65 s, so minute 1 and second 5, padded to "1:05". 600000 ms
		// gives "10:00".
		int seconds = (int) durationMs / 1000;
		int minute = seconds / 60;
		StringBuilder result = new StringBuilder();
		result.append(minute).append(":");
		seconds = seconds % 60;
		if (seconds < 10) {
			result.append("0");
		}
		result.append(seconds);
		return result.toString();
	}

	/**
	 * Prefers a URI for the thumbnail's local file, then a full URL built from the thumbnail URL
	 * at the default thumb size. Failing both, an empty string makes the loader show the default
	 * drawable.
	 */
	private void showThumb(ISDPMessage message) {
		String localPath;
		if (message != null && message instanceof IVideoMessage) {
			IVideoMessage videoMessage = (IVideoMessage) message;
			IPictureFile thumb = videoMessage.getThumb();
			if (thumb != null) {
				String thumbUrl = thumb.getUrl();
				Uri uri = PictureKeyMessageUtil.getLocalPathUri(videoMessage
						.getThumb().getLocalPath());
				if (uri != null) {
					localPath = uri.toString();
				} else {
					if (!TextUtils.isEmpty(thumbUrl)) {
						localPath = IMStringUtils.getFullImageUrl(
								TransmitConfig.getServiceName(), thumbUrl,
								IMConst.DEFAULT_THUMB_SIZE);
					} else {
						localPath = "";
					}
				}
				mView.displayImage(localPath, getDisplayImageOptions());
			}
		}
	}

	/**
	 * True only when the stored message is a video message whose thumbnail path equals the given
	 * non-empty path.
	 */
	public boolean isThumbPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		if (mMessage instanceof IVideoMessage) {
			IPictureFile thumb = ((IVideoMessage) mMessage).getThumb();
			return (thumb != null && path.equals(thumb.getPath()) ? true : false);
		} else {
			return false;
		}
	}

	public void destroy() {

	}

	/**
	 * Display callbacks the video list item implements for size, duration and image loading.
	 */
	public interface View {
		void setSizeView(String sizeStr);

		void setDurationView(String displayDura);

		void displayImage(String localPath, DisplayImageOptions displayOptions);

		void showNdLoading();

		void hideNdLoading();

		void setNdLoadingImage(int drawable, int providerId, int serverId);
	}
}
