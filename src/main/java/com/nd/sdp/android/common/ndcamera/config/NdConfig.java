/*
 * Integer codes shared by the config classes: the intent extra key, the video codec, the aspect
 * ratio, the camera function type and the preview type.
 */
package com.nd.sdp.android.common.ndcamera.config;

/**
 * @describe 配置参数
 */

public class NdConfig {

    public static final String EXTRA_CONFIG = "NdCameraConfig";

    //设备默认
    public static final int DEVICE_DEFAULT = 0;

    //H263、H264
    public static final int H_263 = 1;
    public static final int H_264 = 2;


    //1：1 、4：3、16：9
    public static final int ONE_AND_ONE = 1;
    public static final int FOUR_AND_THREE = 2;
    public static final int SIXTEEN_AND_NINE = 3;


    //摄像机界面的功能项：拍照、短视频、长视频、拍短视频
    public static final int TAKE_PHOTO = 1;
    /**
     * The function codes are not in listing order: photo is 1, long video 2, short video 3, and
     * photo plus short video 4.
     */
    public static final int PICTURE_AND_SHOT_VIDEO = 4;
    public static final int SHOT_VIDEO = 3;
    public static final int LONG_VIDEO = 2;

    //预览页面：长视频、短视频、图片、图片及短视频
    public static final int PREVIEW_LONG_VIDEO = 1;
    public static final int PREVIEW_SHORT_VIDEO = 2;
    public static final int PREVIEW_PICTURE = 3;


}
