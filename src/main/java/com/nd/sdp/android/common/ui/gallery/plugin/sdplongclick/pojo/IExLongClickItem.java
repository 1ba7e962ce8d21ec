package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;

/**
 * 外挂长按事件的横条Item拓展类
 */
public interface IExLongClickItem extends ILongClickItem {
    /**
     * 相应点击事件
     * @param context 上下文
     * @param path  原图Path
     * @param imageFile  原图File
     * @param bitmap 原图bitmap
     * @param galleryData 图片数据信息类
     */
    void onClick(Context context, String path, File imageFile, Bitmap bitmap, GalleryData galleryData);
}
