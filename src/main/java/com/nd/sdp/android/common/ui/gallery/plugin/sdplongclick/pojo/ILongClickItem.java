package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import rx.Observable;

/**
 * 外挂长按事件的横条Item拓展类
 */
public interface ILongClickItem {

    /**
     * 获取在横条上对应的显示的Label
     * @param context 上下文
     * @return 显示的Label
     */
    String getLable(Context context);

    /**
     * 是否显示
     * @param context 上下文
     * @param path 原图path
     * @param imageFile 原图file
     * @param bitmap 原图bitmap
     * @return 是否显示
     */
    Observable<Boolean> isAvailable(Context context, String path, File imageFile, Bitmap bitmap);

    /**
     * 相应点击事件
     * @param context   上下文
     * @param path  原图path
     * @param imageFile  原图File
     * @param bitmap  原图bitmap
     */
    void onClick(Context context, String path, File imageFile, Bitmap bitmap);
}
