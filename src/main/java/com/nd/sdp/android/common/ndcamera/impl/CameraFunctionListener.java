package com.nd.sdp.android.common.ndcamera.impl;

/**
 * What the camera page's head and bottom bars report back to the camera container.
 */
public interface CameraFunctionListener {

    void setPinchValue(boolean isUpdataValue, boolean isHidden, float value);

    void changeScreenSize(int screenSize);

    void takePictures();

    void recordShort(long recordTime);

    void recordStart();

    void recordEnd(long recordTime);

    void setVideoTime(long time);
}
