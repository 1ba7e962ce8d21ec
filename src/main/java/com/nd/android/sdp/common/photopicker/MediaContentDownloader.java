/*
 * Lets the image loader open content URIs as streams only when the resolver reports a type
 * starting with image/png, using the same prefix test as MediaContentDecoder. Every other content
 * URI yields a null stream without being opened.
 */
package com.nd.android.sdp.common.photopicker;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.FileNotFoundException;
import java.io.InputStream;

//只要不是png图片，都不给用imageloader的旋转，透明度
public class MediaContentDownloader extends BaseImageDownloader {

    public MediaContentDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromContent(String imageUri, Object extra) throws FileNotFoundException {
        Uri uri = Uri.parse(imageUri);
        if (isPngUri(uri)){
            return super.getStreamFromContent(imageUri, extra);
        }
        // Unknown and non-PNG types land here.
        return null;
    }

    private boolean isPngUri(Uri uri) {
        // context is the field inherited from BaseImageDownloader.
        String contentType = context.getContentResolver().getType(uri);
        if (contentType == null) {
            return false;
        }
        return contentType.startsWith("image/png");
    }
}
