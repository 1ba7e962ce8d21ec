package com.nd.sdp.android.common.ndcamera.impl;

import android.view.View;

/**
 * A piece of the camera page's bars: its view, turned with the device.
 */
public interface ViewImpl {

    View getView();

    void rotateView(float fromDegree, float toDegree);
}
