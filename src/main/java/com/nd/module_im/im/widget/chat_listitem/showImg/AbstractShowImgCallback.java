/*
 * Base for image callbacks that supplies no gallery data: getThumbAndFullData always returns null.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public abstract class AbstractShowImgCallback implements IShowImgCallback {
	@Override
	public GalleryData getThumbAndFullData() {
		return null;
	}
}
