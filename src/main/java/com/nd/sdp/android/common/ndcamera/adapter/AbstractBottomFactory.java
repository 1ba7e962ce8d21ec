/*
 * Sets out the contract between the camera screen and its bottom recording controls. The camera
 * and callback are set first, then the view is built, and rotation, full screen and stop events
 * are forwarded to it.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.view.View;

import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;

/**
 * 录制界面的策略
 *
 */
public abstract class AbstractBottomFactory {

    /**
     * 设置camera
     * @param camera
     */
    public abstract void setCamera(ICamera camera);

    /**
     * 获取录制View
     * @return
     */
    public abstract View getView();

    /**
     * Returns the object the camera uses to tell the controls that recording has started, or null
     * when there is none.
     */
    public abstract OnStartVideoListener getStartVideoListener();

    /**
     * 设置功能回调
     * @param cameraFunctionListener
     */
    public abstract void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener);

    /**
     * 切换全屏时更新view颜色
     * @param changeFullView
     */
    public abstract void setChangeFullView(boolean changeFullView);

    /**
     * 旋转view
     * @param fromDegree
     * @param toDegree
     */
    public abstract void setRotate(float fromDegree, float toDegree);

    /**
     * 停止方法  页面不可见时处理
     */
    public abstract void onStop();

}
