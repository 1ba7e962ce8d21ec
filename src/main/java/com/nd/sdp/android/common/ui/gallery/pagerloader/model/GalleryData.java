package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

/**
 * 画廊中一页的数据；每种数据类型通过 TypeProvider 注册对应的 GalleryViewBinder
 */
public interface GalleryData {
}
