/*
 * Fills the shared CameraPreviewConfig instance through chained setters, then opens the preview
 * screen from the selector's activity. The builder keeps no copy of its own: each setter writes
 * straight into the singleton, and values from an earlier use stay until they are overwritten. A
 * builder made without a selector must get one, through setSelector or
 * CameraPreviewSelector.addBuilder, before forResult is called.
 */
package com.nd.sdp.android.common.ndcamera.config;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.android.common.ndcamera.activity.CameraPreviewActivity;

/**
 * @describe 预览页面的配置
 */

public class CameraPreviewBuilder {

    private CameraPreviewSelector mSelector;

    private CameraPreviewConfig config;

    public CameraPreviewBuilder(CameraPreviewSelector selector) {
        this.mSelector = selector;
        config = CameraPreviewConfig.getInstance();
    }

    /**
     * 不带选择者创建，之后通过setSelector设置
     */
    public CameraPreviewBuilder() {
        config = CameraPreviewConfig.getInstance();
    }

    public CameraPreviewBuilder setScreenSize(int screenSize) {
        config.screenSize = screenSize;
        return this;
    }

    public CameraPreviewBuilder setPreviewType(int previewType) {
        config.previewType = previewType;
        return this;
    }

    public CameraPreviewBuilder setVideoTime(int videoTime) {
        config.videoTime = videoTime;
        return this;
    }

    public CameraPreviewBuilder setOrientation(int orientation){
        config.orientation = orientation;
        return this;
    }

    public CameraPreviewBuilder setFile(String file){
        this.config.file = file;
        return this;
    }

    public CameraPreviewBuilder setImage(byte[] image){
        this.config.image = image;
        return this;
    }

    /**
     * requestCode返回
     * @param requestCode
     */
    public void forResult(int requestCode) {
        // The selector holds its activity weakly; once that activity has been collected, nothing
        // is launched.
        Activity activity = mSelector.getActivity();
        if (activity == null) {
            return;
        }
        // The intent carries no extras, so the settings exist only in the shared
        // CameraPreviewConfig instance.
        final Intent intent = new Intent(activity, CameraPreviewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置选择着
     * @param selector
     */
    public void setSelector(CameraPreviewSelector selector) {
        this.mSelector = selector;
    }
}
