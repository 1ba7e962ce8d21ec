/*
 * Callback that gives the image viewer the gallery data, conversation and local message ids, and
 * the source view.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public interface IShowImgCallback {
	GalleryData getThumbAndFullData();
	String getConversationId();
	String getLocalMsgId();
	
	View getImageView();
}
