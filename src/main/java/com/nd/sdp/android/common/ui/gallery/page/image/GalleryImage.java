/*
 * Describes one gallery image by a thumbnail URI and a main URI. It also carries two cache flags
 * that GalleryImagePageHolder passes on to the image loader.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class GalleryImage implements GalleryData {
    /**
     * 缩略图Uri
     */
    public Uri thumbUri;

    /**
     * 图片Uri
     *
     * {@link GalleryImagePageHolder}将根据该Uri加载图片
     */
    public Uri uri;

    /**
     * 使Uri对应的图片缓存无效
     */
    public boolean invalidateCache = false;

    /**
     * 跳过内存缓存
     */
    public boolean skipMemoryCache = false;

    protected GalleryImage(Uri thumbUri, Uri uri){
        this.thumbUri = thumbUri;
        this.uri = uri;
    }

    /**
     * Only uri is required; thumbUri may be null. Both cache flags start false and stay public, so
     * callers can set them before binding.
     */
    public static GalleryImage newImage(Uri thumbUri, Uri uri) {
        Preconditions.checkNotNull(uri, "Image Uri cannot be null");
        return new GalleryImage(thumbUri, uri);
    }


}
