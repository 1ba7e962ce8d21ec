/*
 * Describes one gallery item shown through the subsampling page: a required full-image uri, an
 * optional thumbnail uri, and two cache flags that XGalleryImagePageHolder passes to the loader
 * for the thumbnail. The static factories choose between this item type and OriginalImage, based
 * on the image size.
 */
package com.nd.sdp.android.common.ui.gallery.page.ximage;

import android.graphics.Canvas;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

public class XGalleryImage implements GalleryData {
    public Uri uri;
    public Uri thumbUri;
    /**
     * Both flags default to false and can be set on the instance a factory returns; bindData reads
     * them only for the thumbnail load.
     */
    public boolean invalidateCache = false;
    public boolean skipMemoryCache = false;

    /**
     * The constructor does not check its arguments; the public factory rejects a null uri before
     * calling it.
     */
    protected XGalleryImage(Uri thumbUri, Uri uri) {
        this.thumbUri = thumbUri;
        this.uri = uri;
    }


    /**
     * 此方法为大图展示，建议采用 {@link #newOriginal(int, int, Uri, Uri, Uri)}
     * (原图Size不超过Canvas上限才展示原图，否则展示大图)
     * @param thumbUri 缩略图
     * @param uri  原图Uri
     * @return GalleryData
     */
    public static GalleryData newOriginal(Uri thumbUri, Uri uri) {
        // Only the full uri must be non-null; a null thumbUri is stored as it is.
        Preconditions.checkNotNull(uri, "Image Uri cannot be null");
        return new XGalleryImage(thumbUri, uri);
    }


    /**
     * 此方法展示原图，若需要展示大图的见 {@link #newOriginal(Uri, Uri)}
     */
    public static GalleryData newOriginal(int imageWidth, int imageHeight
            , Uri thumbUri, Uri largeUri, Uri fullUri) {
        // The size limit is read from a new Canvas. An image with either side above that limit,
        // for example 6000 wide against a 4096 limit, falls back to the subsampling item with
        // fullUri, and largeUri is not used. Otherwise OriginalImage receives all three uris.
        final Canvas canvas = new Canvas();
        final int canvasMaxWidth = canvas.getMaximumBitmapWidth();
        final int canvasMaxHeight = canvas.getMaximumBitmapHeight();
        if(imageWidth> canvasMaxWidth || imageHeight> canvasMaxHeight) {//大于Canvas上限
            return newOriginal(thumbUri, fullUri);
        }
        return OriginalImage.newOriginal(thumbUri, largeUri, fullUri);
    }



}
