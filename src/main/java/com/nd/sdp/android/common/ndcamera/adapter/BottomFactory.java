/*
 * Picks and wraps the bottom control adapter for the current function type. It forwards the
 * camera, callback, full screen, rotation and stop calls to that adapter.
 */
package com.nd.sdp.android.common.ndcamera.adapter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.ndcamera.impl.CameraFunctionListener;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.impl.OnStartVideoListener;

public class BottomFactory extends AbstractBottomFactory {

    private AbsBottomAdapter bottomAdapter;

    public BottomFactory(Context context, int functionType){
        // Type 2 uses VideoStragety; every other value, including unknown ones, uses
        // CameraStragety. bottomAdapter is therefore always set once the constructor finishes.
        if(functionType == 2){
            bottomAdapter = new VideoStragety(context);
        }else{
            // 拍照  短视频 拍照+视频 都是同个样式
            bottomAdapter = new CameraStragety(context);
        }
    }

    @Override
    public void setCamera(ICamera camera) {
        if(bottomAdapter != null){
            bottomAdapter.setCamera(camera);
        }
    }

    @Override
    public View getView() {
        // Each call asks the adapter to build its view again.
        return bottomAdapter.getView();
    }

    @Override
    public OnStartVideoListener getStartVideoListener() {
        return bottomAdapter != null ? bottomAdapter.getStartVideoListener() : null;
    }

    @Override
    public void setCameraFunctionListener(CameraFunctionListener cameraFunctionListener) {
        if(bottomAdapter != null){
            bottomAdapter.setCameraFunctionListener(cameraFunctionListener);
        }
    }

    @Override
    public void setChangeFullView(boolean changeFullView) {
        if(bottomAdapter != null){
            bottomAdapter.setChangeFullView(changeFullView);
        }
    }

    @Override
    public void setRotate(float fromDegree, float toDegree) {
        if(bottomAdapter != null){
            // Rotation goes to the adapter's rotateView from ViewImpl; there is no separate
            // setRotate on the adapter.
            bottomAdapter.rotateView(fromDegree,toDegree);
        }
    }

    @Override
    public void onStop() {
        if(bottomAdapter != null){
            bottomAdapter.onStop();
        }
    }
}
