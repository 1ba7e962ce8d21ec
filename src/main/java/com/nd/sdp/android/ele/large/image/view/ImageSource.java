package com.nd.sdp.android.ele.large.image.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What a {@link LargeImageView} shows: a file or content uri, an asset, a resource or a bitmap.
 */
public final class ImageSource {

    static final String FILE_SCHEME = "file://";
    static final String ASSET_SCHEME = "file:///android_asset/";

    private final Uri uri;
    private final Bitmap bitmap;
    private final Integer resource;

    private ImageSource(Uri uri, Bitmap bitmap, Integer resource) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.resource = resource;
    }

    /**
     * A path without a scheme is taken as a file path: "/sdcard/a.png" is "file:///sdcard/a.png".
     */
    public static ImageSource uri(String uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        if (!uri.contains("://")) {
            uri = FILE_SCHEME + (uri.startsWith("/") ? uri : "/" + uri);
        }
        return new ImageSource(Uri.parse(uri), null, null);
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri, null, null);
    }

    public static ImageSource asset(String assetName) {
        if (assetName == null) {
            throw new NullPointerException("Asset name must not be null");
        }
        return uri(ASSET_SCHEME + assetName);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, null, resId);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(null, bitmap, null);
    }

    Uri getUri() {
        return uri;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    Integer getResource() {
        return resource;
    }
}
