/*
 * Thin wrappers around ContentServiceAvatarManager and the Universal Image Loader singleton that
 * display avatars and picture files in ImageViews. Display options come from
 * getDefaultImageOptions, and each loading method catches any exception and logs it or prints it
 * rather than passing it to the caller.
 */
package com.nd.sdp.im.editwidget.utils;

import android.widget.ImageView;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.im.editwidget.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ImageLoaderUtils {
	
	/**
	 * Options come from ContentServiceAvatarManager.getDisplayOptions with false as its first
	 * argument and defaultId as the placeholder image.
	 */
	public static DisplayImageOptions getDefaultImageOptions(int defaultId, boolean cacheDisk) {
		return ContentServiceAvatarManager.getDisplayOptions(false, defaultId);
	}
	
	public static void displayCircleAvatar(long userId, ImageView view){
		ContentServiceAvatarManager.displayAvatar(userId, view);
	}

	public static void displayPictureFile(String filePath, ImageView view, 
			int defaultId, ImageLoadingListener listener) {
		try {
			// Delegates to displayImage, which has its own try/catch, so this outer catch only
			// sees failures raised while building the options.
			DisplayImageOptions options = getDefaultImageOptions(defaultId, true);
			displayImage(filePath, view, options, listener);
		
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("TmImageLoaderUtils", e.toString());
		}
	}
	
	public static void displayPictureFile(String filePath, ImageView view,
			final ImageLoadingListener listener) {
		try {
			// Uses the module's default thumbnail drawable as the placeholder.
			DisplayImageOptions options = getDefaultImageOptions(R.drawable.editwidget_thumb_image_default, true);			
			// The path is passed twice, in the same way as displayImage below. Errors are only
			// printed here and are not sent to Logger.
			ImageLoader.getInstance().displayImage(filePath, filePath, view, options, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void displayImage(String url, ImageView v, 
			DisplayImageOptions options, ImageLoadingListener listener) {
		try {
			ImageLoader.getInstance().displayImage(url, url, v, options, listener);
			
		} catch (Exception e) {
			Logger.e("TmImageLoaderUtils", "displayeImage error : " + e.toString());
		}
	}
}
