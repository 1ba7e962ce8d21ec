/*
 * Gallery image built from a dentry id: ImageUrlFactory yields a size-240 real URL as the first
 * Uri and the real origin URL as the second.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;

/**
 * 标准CS gif图片
 *
 */
public class CSGifImage extends GalleryImage {

    public CSGifImage(String dentryId) {
        super(Uri.parse(ImageUrlFactory.realUrl().dentryId(dentryId).size(240).url()),
                Uri.parse(ImageUrlFactory.realOriginUrl().dentryId(dentryId).url()));
    }
}
