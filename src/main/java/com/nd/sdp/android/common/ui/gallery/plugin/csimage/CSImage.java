/*
 * Gallery image built from a dentry id: the first Uri is the size-240 real URL and the second the
 * size-1080 real URL, both from ImageUrlFactory.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;

/**
 * 标准CS图片
 *
 */
public class CSImage extends GalleryImage {

    public CSImage(String dentryId) {
        super(Uri.parse(ImageUrlFactory.realUrl().dentryId(dentryId).size(240).url()),
                Uri.parse(ImageUrlFactory.realUrl().dentryId(dentryId).size(1080).url()));
    }
}
