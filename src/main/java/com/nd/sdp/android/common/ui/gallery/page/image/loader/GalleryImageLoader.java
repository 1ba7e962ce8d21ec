package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Contract for the gallery's image backend. GalleryImageLoaderManager uses the first
 * implementation that ServiceLoader finds.
 */
public interface GalleryImageLoader {
	/**
	 * 加载图片接口
	 * @param thumbnailURL 缩略图地址
	 * @param imageURL 图片地址
	 * @param isAvatar 是否为头像
	 * @param skipMemoryCache 是否跳过系统内存缓存
	 * @param adapter view 适配器
	 * @param callback 结果回调
	 */
	public void loadImage(Uri thumbnailURL, Uri imageURL,
						  boolean isAvatar, final boolean skipMemoryCache, final ViewAdapter adapter,
						  Callback callback);
	/**
	 * 下载图片接口
	 * @param context android 上下文对象
	 * @param url 图片地址
	 * @param callback 下载结果回调
	 */
	public void downloadImage(Context context, Uri url, DownloadCallback callback);

	/**
	 * 检测有无缓存接口
	 * @param context android 上下文对象
	 * @param uri 资源地址
	 * @param checkCallback 检测结果回调
	 */
	public void checkCache(Context context, Uri uri, CheckCallback checkCallback);
	/**
	 * 取消View绑定的请求
	 * @param view 绑定请求的 view
	 */
	public void clear(View view);
	/**
	 * 取消URL的请求
	 * @param uri 资源地址
	 */
	public void clear(Uri uri);

	/**
	 * In the Glide loader, a hit calls onChecked(true) and then onCacheHit. A miss calls only
	 * onChecked(false).
	 */
	public interface CheckCallback {
		void onChecked(boolean isExist);
		void onCacheHit(File resource);
	}

	/**
	 * onProgress receives a percentage computed from bytes read over content length.
	 */
	public interface Callback {
		void onStart();
		void onFail(Exception e);
		void onProgress(int progress);
		void onFinish();
	}
	
	public interface DownloadCallback {
		void onStart();
		void onCancel();
		void onProgress(int progress);
		void onCacheHit(File resource);
		void onCacheMiss(File resource);
		void onSuccess(File resource);
		void onFail(Exception e);
		void onFinish();
	}
}
