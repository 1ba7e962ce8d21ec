package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 头像管理器：显示、获取、点击头像及清除缓存
 */
public interface IAvatarManager {

    void displayAvatar(String uri, ImageView imageView, boolean isCircle);

    void displayAvatar(String uri, ImageView imageView, boolean isCircle, DisplayImageOptions options);

    void displayAvatar(String uri, ImageView imageView, boolean isCircle, CsManager.CS_FILE_SIZE size, DisplayImageOptions options);

    Bitmap getAvatarBitmap(Context context, String uri);

    String getDisplayUri(String uri);

    String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size);

    void clearCache();

    void clickAvatar(Context context, String uri, Bundle bundle);

    void removeCache(String uri);
}
