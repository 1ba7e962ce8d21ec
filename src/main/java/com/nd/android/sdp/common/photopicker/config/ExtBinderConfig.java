/*
 * Constants for the extended take-photo flow: a request code and the result key for the captured
 * image path.
 */
package com.nd.android.sdp.common.photopicker.config;

public class ExtBinderConfig {

    public static final int REQUEST_TAKE_PHOTO_EXT = 2;//扩展拍照

    /** 回调结果中带的图片路径(拍照) */
    public static final String RESULT_CAPTURE_IMAGE_PATH = "captureImagePath";
}
