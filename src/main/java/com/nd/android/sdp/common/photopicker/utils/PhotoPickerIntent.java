package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;

/**
 * 打开 {@link PhotoPickerActivity} 的 Intent（旧参数方式，不带 PickerConfig）
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        this.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        this.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowVideo(boolean showVideo) {
        this.putExtra(PhotoPickerActivity.EXTRA_SHOW_VIDEO, showVideo);
    }

    public void setIsOriginal(boolean isOriginal) {
        this.putExtra(PhotoPickerActivity.KEY_IS_ORIGINAL, isOriginal);
    }
}
