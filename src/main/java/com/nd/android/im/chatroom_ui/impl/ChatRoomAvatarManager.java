/*
 * Loads chat room cover images into ImageViews through a three-step fallback. First the room cover
 * URL is tried at the requested size, then the default cover URL at the same size, and finally the
 * default drawable resource. init builds two Universal Image Loader option sets, one
 * circle-cropped and one normal, with memory caching off and disk caches under the app's external
 * cache directory. The listeners hold their views through SoftReference, so a pending load does
 * not keep a view reachable once the view is otherwise unused.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.widget.CircleProcessor;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.lang.ref.SoftReference;

public class ChatRoomAvatarManager extends AbstractAvatarManager {

	/**
	 * Names of the two disk cache directories created under the external cache directory.
	 */
	private static final String CHAT_ROOM_CIRCLE_CACHE = "chatRoomCircleCache";
	private static final String CHAT_ROOM_NORMAL_CACHE = "chatRoomNormalCache";

	private static final String TAG = "ChatRoomAvatarManager";

	/**
	 * Runs the last fallback step: a loaded default cover becomes the view's background, and a
	 * missing bitmap is routed to onException, which sets the default resource instead.
	 */
	private static class LoadDefaultAvatarListener implements LoadListener {
		private final SoftReference<ImageView> mViewReference;
		private int mDefaultRes;

		LoadDefaultAvatarListener(ImageView pView, int pDefaultRes) {
			mViewReference = new SoftReference<>(pView);
			mDefaultRes = pDefaultRes;
		}

		@Override
		public void onFinish(LoadResult pLoadResult) {
			// A reclaimed view means there is nothing left to update.
			ImageView view = mViewReference.get();
			if(view == null) {
				return;
			}
			if (pLoadResult == null || pLoadResult.getBitmap() == null) {
				onException(new LoadException("pLoadResult is null or pLoadResult.getBitmap() is null"));
			} else {
				Drawable drawable = new BitmapDrawable(pLoadResult.getBitmap());
				view.setBackground(drawable);
			}
		}

		@Override
		public void onException(LoadException e) {
			e.printStackTrace();
			ImageView view = mViewReference.get();
			if(view == null) {
				return;
			}
			view.setBackgroundResource(mDefaultRes);
		}

		@Override
		public void onProgress(long pCurrentProgress, long pTotalProgress) {

		}
	}

	public ChatRoomAvatarManager(int pDefaultRes) {
		super(pDefaultRes);
	}

	/**
	 * Only failure does work here: it starts a second load of the default cover at the same size,
	 * chained to LoadDefaultAvatarListener.
	 */
	private static class LoadAvatarListener implements LoadListener {

		private final SoftReference<ImageView> mViewReference;
		private CS_FILE_SIZE mSIZE;
		private int mDefaultRes;

		LoadAvatarListener(ImageView pView, CS_FILE_SIZE pSIZE, int pDefaultRes) {
			mViewReference = new SoftReference<>(pView);
			mSIZE = pSIZE;
			mDefaultRes = pDefaultRes;
		}

		@Override
		public void onFinish(LoadResult pLoadResult) {

		}

		@Override
		public void onException(LoadException e) {
			String url = CSUtils.getDefaultCoverUrl(mSIZE);
			ChatLog.d(TAG, "displayDefaultAvatar:" + url);

			ImageView view = mViewReference.get();
			if(view == null) {
				return;
			}
			Monet.with(view.getContext()).load(url).listener(new LoadDefaultAvatarListener(view, mDefaultRes)).into(view);
		}

		@Override
		public void onProgress(long pCurrentProgress, long pTotalProgress) {
		}
	}

	@Override
	protected void init(int pDefaultRes) {
		cacheInMemory = false;
		File cacheDir = IMGlobalVariable.getContext().getExternalCacheDir();

		// With no external cache directory the folders are not created, and each discCache call
		// below runs only if its file field is non-null.
		if(null != cacheDir) {
			mCircleDiskCacheFile = new File(cacheDir, CHAT_ROOM_CIRCLE_CACHE);
			mNormalDiskCacheFile = new File(cacheDir, CHAT_ROOM_NORMAL_CACHE);

			if(!mCircleDiskCacheFile.exists()){
				mCircleDiskCacheFile.mkdirs();
			}

			if(!mNormalDiskCacheFile.exists()){
				mNormalDiskCacheFile.mkdirs();
			}
		}

		// Circle options apply CircleProcessor and show the default resource for empty or failed
		// URIs, with no loading placeholder.
		DisplayImageOptions.Builder alignerCircleBuilder = new DisplayImageOptions.Builder();
		alignerCircleBuilder.showImageForEmptyUri(pDefaultRes)
				.showImageOnFail(pDefaultRes)
				.cacheOnDisk(cacheOnDisk)
				.cacheInMemory(cacheInMemory)
				.preProcessor(new CircleProcessor())
				.setNeedCheckExpired(true);

		if(mCircleDiskCacheFile != null){
			alignerCircleBuilder.discCache(new UnlimitedDiscCache(mCircleDiskCacheFile));
		}

		mCircleDisplayOptions = alignerCircleBuilder.build();

		// Normal options also show the default resource while loading and do not clear the view
		// first.
		DisplayImageOptions.Builder alignerNormalBuilder = new DisplayImageOptions.Builder();
		alignerNormalBuilder
				.showImageOnLoading(pDefaultRes)
				.showImageForEmptyUri(pDefaultRes).showImageOnFail(pDefaultRes)
				.resetViewBeforeLoading(false)
				.cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk)
				.setNeedCheckExpired(true);

		if(mNormalDiskCacheFile != null){
			alignerNormalBuilder.discCache(new UnlimitedDiscCache(mNormalDiskCacheFile));
		}

		mNormalDisplayOptions = alignerNormalBuilder.build();
	}

	@Override
	public String getDisplayUri(String pCode) {
		// The default size is SIZE_320.
		return getDisplayUri(pCode, CS_FILE_SIZE.SIZE_320);
	}

	@Override
	public String getDisplayUri(String pCode, CS_FILE_SIZE pSize) {
		// A null code yields an empty string instead of a cover URL.
		if (pCode == null) {
			return "";
		}

		return CSUtils.getRoomCoverUrl(pCode, pSize);
	}


	@Override
	protected java.lang.String[] getClearUri(String pCode) {
		// Both the 320 and 80 size URLs are returned, so clearing covers each cached size.
		return new String[] {
				getDisplayUri(pCode),
				getDisplayUri(pCode, CS_FILE_SIZE.SIZE_80)
		};
	}

	@Override
	public void displayAvatar(String pId, ImageView pView, boolean pUseDefault, CS_FILE_SIZE pSize, DisplayImageOptions pDisplayOption) {

		if (pSize == null) {
			// A null size falls back to SIZE_320, the same default used by getDisplayUri.
			pSize = CS_FILE_SIZE.SIZE_320;
		}

		String url = getDisplayUri(pId, pSize);
		ChatLog.d(TAG, "displayAvatar: " + url);

		// checkModify is enabled on the load, and defaultAvatarRes is passed on as the final
		// fallback.
		Monet.with(pView.getContext()).load(url).checkModify()
				.listener(new LoadAvatarListener(pView, pSize, defaultAvatarRes)).into(pView);
	}
}
