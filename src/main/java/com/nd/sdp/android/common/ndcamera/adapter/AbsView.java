/*
 * Base for one header menu item. Each item registers itself with the MenuOptionManager singleton
 * as it is built. BaseHeadAdapter then gives it the camera, the config and the function callback.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;

import com.nd.sdp.android.common.ndcamera.config.CameraConfig;
import com.nd.sdp.android.common.ndcamera.config.MenuOptionManager;
import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.MenuOptionListener;
import com.nd.sdp.android.common.ndcamera.impl.ViewImpl;

/**
 * 菜单项的基类
 */

public abstract  class AbsView implements ViewImpl,MenuOptionListener{
    protected Context context;
    protected ICamera camera;
    protected CameraConfig cameraConfig;
    protected CameraFunctionListener cameraFunctionListener;

    public AbsView(Context context) {
        this.context = context;
        // Registration happens in the constructor, so every instance is known to the manager as
        // soon as it is created, even if it is never added to a header.
        MenuOptionManager.getInstance().addListener(this);
    }

    public void setCamera(ICamera camera) {
        this.camera = camera;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        this.cameraFunctionListener = cameraFunctionListener;
    }

    /**
     * The default does nothing; only items that show a flash state need to override it.
     */
    public void changeIcon(int flash) {
        //默认不处理
    }
}
