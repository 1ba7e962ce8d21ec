package com.nd.sdp.android.common.ndcamera.config;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.android.common.ndcamera.activity.CameraActivity;

/**
 * @describe 摄像配置的Build
 */

public class CameraConfigBuilder {

    private CameraSelector mSelector;//来源界面

    private CameraConfig mCameraConfig;//摄像model

    public CameraConfigBuilder(CameraSelector selector) {
        // Resets the shared CameraConfig, so settings from any earlier builder that was not
        // launched are discarded.
        mSelector = selector;
        mCameraConfig = CameraConfig.getCleanInstance();
    }

    /**
     * 决定摄像界面是否显示闪光灯按钮
     * @param show
     * @return
     */
    public CameraConfigBuilder setShowFlash(boolean show) {
        // Each setter writes straight into the shared CameraConfig instance and returns this, so
        // calls can be chained.
        mCameraConfig.showFlash = show;
        return this;
    }

    /**
     * 决定摄像界面是否显示切换尺寸按钮
     * @param show
     * @return
     */
    public CameraConfigBuilder setShowScreenChoose(boolean show) {
        mCameraConfig.showScreenChoose = show;
        return this;
    }

    /**
     * 编码方式
     * @param videoCodec NdConfig.h263 or h264
     * @return
     */
    public CameraConfigBuilder setVideoCodec(int videoCodec) {
        mCameraConfig.videoCodec = videoCodec;
        return this;
    }

    /**
     * 是否显示聚焦和对焦
     * @param showFace true 显示
     * @return
     */
    public CameraConfigBuilder setShowFace(boolean showFace) {
        mCameraConfig.showFace = showFace;
        return this;
    }

    /**
     * 设置是否始终为闪光灯模式
     * @param alwayToch
     * @return
     */
    public CameraConfigBuilder setAlwayFlashMode(boolean alwayToch) {
        mCameraConfig.alwayFlashMode = alwayToch;
        return this;
    }

    /**
     * 设置默认的视频尺寸
     * @param size NdConfig.ONE_AND_ONE 1:1 ;NdConfig.FOUR_AND_THREE 4:3 ;NdConfig.SIXTEEN_AND_NINE 16:9
     *             摄像的时候默认的尺寸选择
     * @return
     */
    public CameraConfigBuilder setDefaultScreenSize(int size) {
        mCameraConfig.defaultScreenSize = size;
        return this;
    }

    /**
     * 功能类型：拍照、短视频、长视频 这三种 NdConfig.TAKE_PHOTO
     * @param functionType
     * @return
     */
    public CameraConfigBuilder setFunctionType(int functionType) {
        mCameraConfig.functionType = functionType;
        return this;
    }

    /**
     * 设置最大小视频时长，单位秒
     * @param maxShortVideoTime
     * @return
     */
    public CameraConfigBuilder setMaxShortVideoTime(long maxShortVideoTime){
        // The value is in seconds; the reset default is 10.
        mCameraConfig.maxShortVideoTime = maxShortVideoTime;
        return this;
    }

    /**
     * 打开Camera摄像机界面
     * @param requestCode
     */
    public void forResult(int requestCode) {
        // If the activity has already been garbage collected, nothing is launched and the call
        // returns silently.
        Activity activity = mSelector.getActivity();
        if (activity == null) {
            return;
        }
        // The intent carries no extras; the settings stay in the shared CameraConfig instance.
        final Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
