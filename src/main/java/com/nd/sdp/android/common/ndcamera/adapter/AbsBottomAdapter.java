/*
 * Base for the bottom capture controls. It holds the context plus the camera and callback that
 * BottomFactory passes in. Each subclass builds its own view and returns the listener that is told
 * when recording starts.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;

import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;
import com.nd.sdp.android.common.ndcamera.impl.ViewImpl;

/**
 * 底部
 *
 */

public abstract class AbsBottomAdapter implements ViewImpl,OnStartVideoListener{

    protected Context context;
    protected ICamera camera;
    protected CameraFunctionListener cameraFunctionListener;

    public AbsBottomAdapter(Context context){
        this.context = context;
    }


    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        this.cameraFunctionListener = cameraFunctionListener;
    }

    public void setCamera(ICamera camera){
        this.camera = camera;
    }

    /**
     * Subclasses recolor their controls here when the preview switches between full screen and
     * normal.
     */
    protected abstract void setChangeFullView(boolean changeFullView);

    /**
     * Does nothing by default; a subclass overrides it to reset its state when the page is no
     * longer visible.
     */
    protected void onStop(){}

    protected abstract OnStartVideoListener getStartVideoListener();
}
