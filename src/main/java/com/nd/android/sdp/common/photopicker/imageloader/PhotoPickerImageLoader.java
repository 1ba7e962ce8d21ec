/*
 * Lazily created singleton ImageLoader, separate from ImageLoader.getInstance(), so the picker can
 * carry its own configuration and caches.
 */
package com.nd.android.sdp.common.photopicker.imageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoPickerImageLoader extends ImageLoader {
	/**
	 * volatile lets the double-checked locking publish a fully built instance.
	 */
	private static volatile PhotoPickerImageLoader instance;

	public static PhotoPickerImageLoader getInstance() {
		if (instance == null) {
			synchronized (PhotoPickerImageLoader.class) {
				if (instance == null) {
					instance = new PhotoPickerImageLoader();
				}
			}
		}
		return instance;
	}

	protected PhotoPickerImageLoader() {
	};

}
