/*
 * Declares the camera-specific part of video capture: switching to a given CameraType, choosing a
 * FilterType, and setting a capture preset given as an int resolution type. It also holds private
 * fields for camera type, zoom, mirroring and torch mode.
 */
package com.nd.sdp.livepush.common.capturer;

import com.nd.sdp.livepush.common.capturer.emums.CameraType;
import com.nd.sdp.livepush.common.capturer.emums.FilterType;
import com.nd.sdp.livepush.common.capturer.emums.TorchMode;

/**
 * 摄像头设备状态监听类
 */
public abstract class VideoLiveCameraCapture extends VideoLiveVideoCapture{
    private CameraType cameraType;
    private float zoomCamera;
    private boolean enableMirrorFacing;
    private TorchMode videoLiveTorchMode;
    private CameraType videoLiveCameraType;
    private int torchMode;

    /**
     * 切换摄像头
     * @param cameraType
     */
    public void switchCamera(CameraType cameraType){
        //TODO
    }

    /**
     * 设置滤镜类型
     * @param filterType
     */
    public void setFilterType(FilterType filterType){
        //TODO
    }

    public void setCapturePreset(int resolutionType){
        //TODO
    }


}
