/*
 * Gallery image page data that holds thumbnail, large and original URIs, and converts back into
 * the legacy PicInfo form.
 */
package com.nd.android.sdp.common.photoviewpager.pojo;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;

public class GalleryOriginalInfo extends OriginalImage implements ConvertableData {
    public GalleryOriginalInfo(Uri thumb, Uri large, Uri original) {
        super(thumb, large, original);
    }

    @Override
    public Info convert() {
        // Size is fixed at 0 and md5 left null, so these values do not survive a round trip
        // through this type.
        return new PicInfo(uri.toString(), thumbUri.toString(), originalUri.toString(), 0);
    }
}
