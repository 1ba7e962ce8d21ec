/*
 * Gallery image built from a preview URI and an original URI; the one-argument form uses null as
 * the preview.
 */
package com.nd.sdp.android.rncommon.module.imagepager.common;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

public class GalleryPhoto extends GalleryImage {
    public GalleryPhoto(Uri previewUri, Uri originUri) {
        super(previewUri, originUri);
    }

    public GalleryPhoto(Uri url) {
        super(null, url);
    }
}
