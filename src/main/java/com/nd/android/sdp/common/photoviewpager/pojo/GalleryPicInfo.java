/*
 * Gallery image page data holding a thumbnail and a large URI, convertible to a PicInfo that has
 * no original URL.
 */
package com.nd.android.sdp.common.photoviewpager.pojo;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

public class GalleryPicInfo extends GalleryImage implements ConvertableData {

    public GalleryPicInfo(Uri thumb, Uri large) {
        super(thumb, large);
    }

    @Override
    public Info convert() {
        // The built PicInfo has an empty origUrl, so its toGalleryData produces this type again.
        return PicInfo.newBuilder().url(uri.toString()).previewUrl(thumbUri.toString()).build();
    }
}
