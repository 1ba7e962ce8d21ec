/*
 * Extends GalleryImage with an optional original-image URI and its file size. The factories decide
 * whether an original actually exists and return a plain GalleryImage when it does not.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 带原图Uri的图片
 */
public class OriginalImage extends GalleryImage {

    /**
     * 原图Uri
     */
    public final Uri originalUri;
    /**
     * 原图的文件大小
     */
    public final long byteSize;

    protected OriginalImage(Uri thumbUri, Uri uri, Uri originalUri) {
        super(thumbUri, uri);
        this.originalUri = originalUri;
        // -1L marks the file size as unknown.
        this.byteSize = -1L;
    }

    protected OriginalImage(Uri thumbUri, Uri uri, Uri originalUri, long byteSize) {
        super(thumbUri, uri);
        this.originalUri = originalUri;
        this.byteSize = byteSize;
    }


    public static GalleryImage newOriginal(Uri thumbUri, Uri uri, Uri originalUri) {
        // Passes -1L as the size, so the resulting item records an unknown file size.
        return newOriginal(thumbUri, uri, originalUri, -1L);
    }

    /**
     * The return type is GalleryImage because of the fallback. For example, originalUri = null or
     * Uri.EMPTY gives a plain GalleryImage, while a non-empty URI with byteSize 2048 gives an
     * OriginalImage holding both.
     */
    public static GalleryImage newOriginal(Uri thumbUri, Uri uri, Uri originalUri,
                                           long byteSize) {
        //原图Uri为空
        return originalUri == null || TextUtils.isEmpty(originalUri.toString()) ?
            //使用普通高清大图GalleryImage
            new GalleryImage(thumbUri, uri) :
            //使用带Original的OriginalImage
            new OriginalImage(thumbUri, uri, originalUri, byteSize);
    }

}
