/*
 * Base for menu items that need a camera and a function callback but no CameraConfig. Like
 * AbsView, each instance registers with the MenuOptionManager singleton when it is created.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;

import com.nd.sdp.android.common.ndcamera.config.MenuOptionManager;
import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.MenuOptionListener;
import com.nd.sdp.android.common.ndcamera.impl.ViewImpl;

/**
 * 菜单项的基类
 */

public abstract  class AbsViewAdapter implements ViewImpl,MenuOptionListener{
    protected Context context;
    protected ICamera camera;
    protected CameraFunctionListener cameraFunctionListener;

    public AbsViewAdapter(Context context) {
        this.context = context;
        MenuOptionManager.getInstance().addListener(this);
    }

    public void setCamera(ICamera camera) {
        this.camera = camera;
    }

    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        this.cameraFunctionListener = cameraFunctionListener;
    }

    /**
     * The default does nothing, so subclasses that do not show flash state can ignore the call.
     */
    public void changeIcon(int flash) {
        //默认不处理
    }
}
