package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

import android.content.Context;

/**
 * 表情图片的存放位置
 */
public interface IFileStragedy {

    /**
     * @return 缩略图地址
     */
    String getImagePath(String dirName, String name, String ext);

    /**
     * @param resolution 1 原图，0 缩略图
     */
    String getImagePath(String dirName, String name, String ext, int resolution);

    /**
     * @return 表情组图标地址
     */
    String getIconPath(String dirName, String name, String ext);

    /**
     * @return 原图大小（字节），取不到时为 0
     */
    long getFileSize(Context context, String dirName, String fileName, String format);
}
