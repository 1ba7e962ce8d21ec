/*
 * Original-image variant built from a dentry id. It passes three ImageUrlFactory URIs in order:
 * the size-240 real URL, the size-1080 real URL, then the real origin URL.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.csimage;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;

/**
 * 标准CS图片，带原图
 *
 */
public class CSOriginImage extends OriginalImage {
    public CSOriginImage(String dentryId) {
        super(Uri.parse(ImageUrlFactory.realUrl().dentryId(dentryId).size(240).url()),
                Uri.parse(ImageUrlFactory.realUrl().dentryId(dentryId).size(1080).url()),
                Uri.parse(ImageUrlFactory.realOriginUrl().dentryId(dentryId).url()));
    }
}
