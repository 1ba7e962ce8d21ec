package com.nd.android.sdp.common.photopicker;

import android.content.Context;
import android.net.Uri;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.Locale;

/**
 * 图片地址的协议头
 */
public enum Scheme {
    FILE("file"), CONTENT("content"), HTTP("http"), HTTPS("https"), UNKNOWN("");

    private final String mScheme;
    private final String mUriPrefix;

    Scheme(String scheme) {
        mScheme = scheme;
        mUriPrefix = scheme + "://";
    }

    public boolean belongsTo(String uri) {
        return uri != null && uri.toLowerCase(Locale.US).startsWith(mUriPrefix);
    }

    /**
     * 加上协议头，例如 /sdcard/a.jpg -> file:///sdcard/a.jpg
     */
    public String wrap(String path) {
        return mUriPrefix + path;
    }

    /**
     * 去掉协议头
     */
    public String crop(String uri) {
        if (!belongsTo(uri)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, mScheme));
        }
        return uri.substring(mUriPrefix.length());
    }

    /**
     * 图片的显示地址：分区存储（Android 10 起）下用媒体库的 Uri，否则给文件路径加上本协议头
     */
    public String wrapApi29(Context context, Photo photo) {
        if (AndroidBuild.isScopedStorage(context)) {
            Uri uri = photo.getUri();
            if (uri != null) {
                return uri.toString();
            }
        }
        return wrap(photo.getPath());
    }

    public static Scheme ofUri(String uri) {
        if (uri != null) {
            for (Scheme s : values()) {
                if (s != UNKNOWN && s.belongsTo(uri)) {
                    return s;
                }
            }
        }
        return UNKNOWN;
    }
}
