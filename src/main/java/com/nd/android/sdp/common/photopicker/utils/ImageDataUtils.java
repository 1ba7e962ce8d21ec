/*
 * Small helpers for photo display: a readable file size shown only for original photos, and a Uri
 * for a media item chosen by id or path.
 */
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.io.File;

public class ImageDataUtils {

    /**
     * 获取原图的大小字符串
     */
    public static String getOriginalImageSize(Context context, Photo currentPhoto, boolean isOriginalPhoto) {
        // Stays empty when the photo or context is null, the file is missing, or isOriginalPhoto
        // is false.
        String originSize = "";
        if (currentPhoto != null && context != null) {
            File file = new File(currentPhoto.getPath());
            if (file.exists()) {
                if (isOriginalPhoto) {
                    originSize = Formatter.formatFileSize(context, file.length());
                }
            }
        }
        return originSize;
    }

    /**
     * 根据id获取MediaStore的Uri，没有id但文件实际存在时通过path获取
     * @param type  1: 图片  3:视频
     */
    public static Uri getUri(int type, long id, String path) {
        // A negative id with an existing file gives a file Uri, for example id -1 with an existing
        // /sdcard/a.jpg; otherwise the id is converted even if negative.
        if (id < 0 && TextUtils.isEmpty(path) == false && new File(path).exists()) {
            return Uri.fromFile(new File(path));
        }
        return AndroidMediaStoreHelper.convertUri(type, id);
    }
}
