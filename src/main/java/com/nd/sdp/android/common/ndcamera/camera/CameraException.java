package com.nd.sdp.android.common.ndcamera.camera;

/**
 * A camera failure: it would not open, lost its connection, or could not take a picture or video.
 */
public class CameraException extends RuntimeException {

    public CameraException(Throwable cause) {
        super(cause);
    }

    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
