/*
 * Sets up the two image loaders the picker uses and gives the media loader's memory cache to the
 * photo view pager. The shared default loader gets a general configuration. The picker's own
 * loader is wired to MediaContentDownloader and MediaContentDecoder for MediaStore images and
 * videos. Each loader is configured only if not yet initialized, so an earlier configuration of
 * ImageLoader by the host stays in place.
 */
package com.nd.android.sdp.common.photopicker.imageloader.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.android.sdp.common.photopicker.imageloader.MediaContentDecoder;
import com.nd.android.sdp.common.photopicker.imageloader.MediaContentDownloader;
import com.nd.android.sdp.common.photopicker.imageloader.PhotoPickerImageLoader;
import com.nd.android.sdp.common.photopicker.imageloader.R;
import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderUtil {
	
	/**
	 * 初始化图片加载器
	 * @param context
	 */
	public static void initLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			// Priority NORM_PRIORITY - 2 = 3, four threads, MD5-hashed disk cache names and a
			// 20971520-byte (20 MiB) LRU memory cache. RGB_565 stores 2 bytes per pixel instead of
			// 4.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(
				Thread.NORM_PRIORITY - 2)
				.threadPoolSize(4).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LRULimitedMemoryCache(20971520))
				.defaultDisplayImageOptions(
					new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.general_picture_normal)
						.showImageOnFail(R.drawable.general_picture_error)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY).build()).tasksProcessingOrder(QueueProcessingType.FIFO).build();
			ImageLoader.getInstance().init(config);
		}
		// ImageLoader for MediaStore Images & Video
		if (!PhotoPickerImageLoader.getInstance().isInited()) {
			// Priority 4 with only two threads and a 16777216-byte (16 MiB) memory cache. Its
			// downloader and decoder handle content URIs as described in those classes.
			ImageLoaderConfiguration config2 = new ImageLoaderConfiguration.Builder(context).threadPriority(
				Thread.NORM_PRIORITY - 1).threadPoolSize(2)
				.memoryCache(new LRULimitedMemoryCache(16777216))
				.imageDownloader(new MediaContentDownloader(context))
				.imageDecoder(new MediaContentDecoder(context, false))
				.tasksProcessingOrder(QueueProcessingType.FIFO).build();
			PhotoPickerImageLoader.getInstance().init(config2);
		}
		//viewpager的ImageLoader初始化
		ImageLoaderIniter.INSTANCE.init();
		// This and the pager init above run on every call, outside the isInited guards. The pager
		// receives the picker loader's memory cache object.
		ImageLoaderIniter.INSTANCE.addMemoryCache(PhotoPickerImageLoader.getInstance().getMemoryCache());
	}
}
