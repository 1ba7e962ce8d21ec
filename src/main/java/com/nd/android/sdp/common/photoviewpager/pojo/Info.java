package com.nd.android.sdp.common.photoviewpager.pojo;

import android.os.Bundle;

import com.nd.android.sdp.common.photoviewpager.BasePagerFragment;
import com.nd.android.sdp.common.photoviewpager.IGetVideoCache;
import com.nd.android.sdp.common.photoviewpager.downloader.ExtraDownloader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * 一个浏览项（图片或视频）
 */
public interface Info {

    String getPreviewUrl();

    String getUrl();

    String getOrigUrl();

    String getSaveUrl();

    GalleryData toGalleryData();

    BasePagerFragment getFragment(Bundle arguments, ExtraDownloader extraDownloader, IGetVideoCache iGetVideoCache);
}
