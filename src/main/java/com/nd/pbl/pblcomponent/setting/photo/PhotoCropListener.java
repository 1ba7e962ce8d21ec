package com.nd.pbl.pblcomponent.setting.photo;

import android.net.Uri;

/**
 * 头像裁剪完成的回调，uri 指向裁剪后的图片
 */
public interface PhotoCropListener {

    void onPhotoCropped(Uri uri);
}
