package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;

import com.nd.android.sdp.common.photoviewpager.PhotoViewOptions;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.VideoInfo;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIndividualThumbTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频Tile
 */
public class DefaultIMVideoTile extends BaseIndividualThumbTile {

	/**
	 * The media file and the thumbnail are handled separately; on click, the thumbnail's path
	 * feeds the player's preview.
	 */
	public DefaultIMVideoTile(Context context, IPlatter platter, File mediaFile, File thumbFile) {
		super(context, platter, mediaFile, thumbFile);
	}

	public DefaultIMVideoTile(Context context, IPlatter platter, File mediaFile, File thumbFile,
	        ITileRemovedListener tileDeleteListener) {
		super(context, platter, mediaFile, thumbFile, tileDeleteListener);
	}

	public DefaultIMVideoTile(Context context, IPlatter platter, String path, String thumbURL, int tileFrom) {
		super(context, platter, path, thumbURL, tileFrom);
	}

	public DefaultIMVideoTile(Context context, IPlatter platter, String path, String thumbURL, int tileFrom,
	        ITileRemovedListener tileDeleteListener) {
		super(context, platter, path, thumbURL, tileFrom, tileDeleteListener);
	}

	public DefaultIMVideoTile(Context context, IPlatter platter, String path, String thumbURL, String cacheKey,
	        int tileFrom) {
		super(context, platter, path, thumbURL, cacheKey, tileFrom);
	}

	public DefaultIMVideoTile(Context context, IPlatter platter, String path, String thumbURL, String cacheKey,
	        int tileFrom, ITileRemovedListener tileDeleteListener) {
		super(context, platter, path, thumbURL, cacheKey, tileFrom, tileDeleteListener);
	}

	@Override
	protected void procClickOnExistFile(String filePath) {
		// The local path is wrapped as a file-scheme URI, which the viewer needs as the video URL.
		String mediaUrl = ImageDownloader.Scheme.FILE.wrap(filePath);

		ThumbFile thumbFile = getThumbFile();
		String thumbPath = thumbFile == null ? null : thumbFile.getPath();
		VideoInfo videoInfo = VideoInfo.newBuilder()
		        .videoUrl(mediaUrl)
		        .thumb(thumbPath)
		        .bigthumb(thumbPath)
		        .build();
		// The viewer takes a list, so the single video is wrapped in a one-item list.
		ArrayList videoInfoList = new ArrayList<>();
		videoInfoList.add(videoInfo);

		PhotoViewOptions photoViewOptions = new PhotoViewOptions.Builder().build();
		PhotoViewPagerManager.startView(getContext(), videoInfoList, photoViewOptions);

	}

	@Override
	protected void procClickOnNotExistFile() {

		// The download starts only if the interceptor calls onContinue. On onCancel nothing
		// happens and the view shows no download state.
		TransmitInterceptManager.getInstance().intercept(getContext(), new InterceptOptionsBuilder()
		        .type(1)
		        .callback(new IInterceptorCallback() {
			        @Override
			        public void onContinue() {
				        ((ITileViewDownloadProgress) getView()).onDownloadStart();

				        // Downloading runs on the io scheduler. Callbacks are delivered on the
				        // main thread because they update the view.
				        getDownloadObservable(getContext())
				                .subscribeOn(Schedulers.io())
				                .observeOn(AndroidSchedulers.mainThread())
				                .subscribe(new Observer<DownloadProgress>() {
					                @Override
					                public void onCompleted() {
						                ((ITileViewDownloadProgress) getView()).onDownloadCompleted();
					                }

					                @Override
					                public void onError(Throwable e) {
						                ((ITileViewDownloadProgress) getView()).onDownloadError(e);
					                }

					                @Override
					                public void onNext(DownloadProgress downLoadPrgress) {
						                ((ITileViewDownloadProgress) getView()).onDownloadProgress(downLoadPrgress.getProgress());
					                }
				                });
			        }

			        @Override
			        public void onCancel() {
			        }
		        })
		        .build());

	}

	@Override
	public boolean isNeedUpload() {
		// This tile is never uploaded, so TileHub leaves it out of the upload chain.
		return false;
	}

	@Override
	public Observable<CSSession> getUploadSessionObservable() {
		return null;
	}

	@Override
	public int getScope() {
		return 0;
	}
}
