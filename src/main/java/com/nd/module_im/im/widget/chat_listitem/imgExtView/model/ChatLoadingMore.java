package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * 当对话图片集浏览时实现加载更多
 */
public class ChatLoadingMore implements GalleryData {
}
