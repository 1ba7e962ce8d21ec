package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIndividualThumbTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIgnoreThumbProgressView;
import com.nd.sdp.im.editwidget.utils.ImageLoaderUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 默认视频展示View
 */
public class DefaultIMVideoTileView extends BaseIgnoreThumbProgressView implements View.OnClickListener {

	protected ImageView mThumb;
	protected ImageView mMask;

	@Override
	protected int getLayoutId() {
		return R.layout.default_video_tile_view;
	}

	public DefaultIMVideoTileView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		super.initView();
		mThumb = (ImageView) findViewById(R.id.iv_video_thumb);
		mMask = (ImageView) findViewById(R.id.iv_video_mask);
	}

	/**
	 * Edit state is applied before the thumbnail, so it holds even when the thumbnail comes back
	 * early.
	 */
	@Override
	public void initData() {
		super.initData();
		setEditable(getTile().isEditable());
		// A thumbnail already on disk is shown at once; otherwise it is fetched and shown when the
		// download completes.
		if (displayThumb()) {
			return;
		}
		downloadThumb();
	}

	/**
	 * Returns false for an empty path or a missing file, so the caller can fall back to
	 * downloading.
	 */
	protected boolean displayThumb() {
		if (TextUtils.isEmpty(getThumbFilePath())) {
			return false;
		}

		//是否存在该文件
		File thumbFile = new File(getThumbFilePath());
		if (!thumbFile.exists()) {
			return false;
		}

		ImageLoaderUtils.displayPictureFile(ImageDownloader.Scheme.FILE.wrap(thumbFile.getAbsolutePath()), mThumb, null);
		return true;
	}

	private BaseIndividualThumbTile getTile() {
		return (BaseIndividualThumbTile) mTile;
	}

	//下载缩略图
	protected void downloadThumb() {
		// With no thumbnail file there is nothing to fetch, and the view keeps its blank thumb.
		if (getTile().getThumbFile() == null) {
			return;
		}

		getTile().getPreviewDownloadObservable().subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(new Subscriber<DownloadProgress>() {
			        @Override
			        public void onCompleted() {
				                // If the file is still missing after completion, this returns
				                // false and nothing is shown.
				                displayThumb();
			        }

			        @Override
			        public void onError(Throwable e) {
				        // getThumbFile was checked non-null before subscribing, so the log can
				        // read its dentry ID.
				        Logger.e("platter", "down image thumb:" + getTile().getThumbFile().getDentryID() + " Error:" + e.getMessage());
			        }

			        @Override
			        public void onNext(DownloadProgress downloadProgress2) {

			        }
		        });

	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// Thumb, mask and the whole view all forward clicks to the same tile handler.
		mThumb.setOnClickListener(this);
		mMask.setOnClickListener(this);
		this.setOnClickListener(this);
	}

	public ImageView getThumbView() {
		return mThumb;
	}

	@Override
	public void onClick(View v) {
		if (mTile != null) {
			mTile.onClick(v);
		}
	}

	/**
	 * Returns "" when there is no tile or thumbnail, which displayThumb treats as nothing to show.
	 */
	protected String getThumbFilePath() {
		if (getTile() == null || getTile().getThumbFile() == null) {
			return "";
		}
		return getTile().getThumbFile().getPath();
	}

	protected String getRawImageFilePath() {
		if (getTile() == null) {
			return "";
		}
		return getTile().getPath();
	}
}
