package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * Marker of the camera's setting values (facing, flash, session type, codec, screen size ...).
 */
public interface Control {
}
