/*
 * Builds the URI used to show a picture or video message at three levels (big, original,
 * thumbnail), preferring a local file and otherwise building a server image URL from the message's
 * key. Each public getter first picks a local path and passes it to getLocalPathUri; only when
 * that yields null does it call IMStringUtils with the service name, a key and a size. Whether the
 * message is a video or a gif is decided from its name by PictureKeyTableOperator, and that choice
 * switches which path, key, size and URL builder are used. The Context parameters are not read.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;

import java.io.File;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;

/**
 * 照片消息工具类
 */
public final class PictureKeyMessageUtil {

    /**
     * Appended in getThumbPath to the thumbnail URL of a gif message unless that URL starts with
     * "asset".
     */
    public static final String GIF_SUFFIX = "&ext=webp";

    private PictureKeyMessageUtil() {

    }

    /**
     * 获取大图的路径
     * 视频获取缩略图（放大后的缩略图可以认为是大图）
     */
    public static Uri getBigPath(Context context, PictureKeyMessage pictureKeyMessage) {

        // For a video, the big view is its thumbnail, so both the local path and the remote key
        // come from the thumb fields rather than the video itself.
        boolean isVideo = PictureKeyTableOperator.isVideo(pictureKeyMessage.getName());

        String localFilePath = isVideo ? pictureKeyMessage.getThumbPath() : pictureKeyMessage.getPath();

        String key = isVideo ? pictureKeyMessage.getThumb() : pictureKeyMessage.getUrl();

        Uri uri = getLocalPathUri(localFilePath);
        if (uri != null) {
            return uri;
        }

        String bigImageUrl;

        // Gif messages go through getFullImageUrlWithoutExt instead of getFullImageUrl, even when
        // the message is also a video.
        if (PictureKeyTableOperator.isGif(pictureKeyMessage.getName())) {
             bigImageUrl = IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), key,
                     IMConst.DEFAULT_BIG_SIZE);
        } else {
            // Videos request size 0 instead of DEFAULT_BIG_SIZE.
            int size = isVideo ? 0 : IMConst.DEFAULT_BIG_SIZE;
            bigImageUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), key, size);
        }

        return Uri.parse(bigImageUrl);
    }

    /**
     * 获取原图的路径（有原图则返回原图，没有原图返回大图）
     * 视频返回的是视频（需要注意视频可能已经被清除了）
     */
    public static Uri getOriginalPath(Context context, PictureKeyMessage pictureKeyMessage) {

        // No video branch here: for a video, getPath and getUrl refer to the video itself, and the
        // local file may already have been removed.
        Uri uri = getLocalPathUri(pictureKeyMessage.getPath());
        if (uri != null) {
            return uri;
        }

        String key = pictureKeyMessage.getUrl();
        // Size 0 is passed, unlike the DEFAULT_BIG_SIZE used by getBigPath.
        String bigImageUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), key, 0);

        return Uri.parse(bigImageUrl);
    }

    /**
     * 获取缩略图的路径
     * 这个尺寸一般比原图小的兄弟
     */
    public static Uri getThumbPath(Context context, PictureKeyMessage pictureKeyMessage) {

        boolean isVideo = PictureKeyTableOperator.isVideo(pictureKeyMessage.getName());

        String localFilePath = isVideo ? pictureKeyMessage.getThumbPath() : pictureKeyMessage.getPath();
        Uri uri = getLocalPathUri(localFilePath);
        if (uri != null) {
            return uri;
        }

        String key = pictureKeyMessage.getThumb();
        String thumbUrl;
        if (isVideo) {
            thumbUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), key,
                    IMConst.DEFAULT_BIG_SIZE);
        } else {
            thumbUrl = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), key,
                    IMConst.DEFAULT_THUMB_SIZE);
        }

        // The gif suffix is added only to a non-empty URL, and never to one that starts with
        // "asset".
        if (!TextUtils.isEmpty(thumbUrl)) {
            boolean isGif = PictureKeyTableOperator.isGif(pictureKeyMessage.getName());
            if (isGif && !thumbUrl.startsWith("asset")) {
                thumbUrl += PictureKeyMessageUtil.GIF_SUFFIX;
            }
        }

        return Uri.parse(thumbUrl);
    }

    /**
     * Returns null for a null or empty path, and also when the path resolves to a file that does
     * not exist. If uriToFile gives no File for the URI, the URI is returned unchecked, so callers
     * still get a value.
     */
    public static Uri getLocalPathUri(String localPath) {
        Uri uri = null;
        if (!TextUtils.isEmpty(localPath)) {
            uri = IMFileUtils.uriParse(localPath);

            File file = com.nd.android.file.IMFileUtils.uriToFile(uri);

            if (file == null || file.exists()) {
                return uri;
            } else {
                return null;
            }
        }
        return uri;
    }

}
