package com.nd.sdp.android.common.ndcamera.camera;

import android.hardware.Camera;

import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;

/**
 * Maps the camera settings to the values of a camera API; Mapper1 is the android.hardware.Camera one.
 */
public abstract class Mapper {

    public abstract int map(Facing facing);

    public abstract String map(Flash flash);

    public static class Mapper1 extends Mapper {

        @Override
        public int map(Facing facing) {
            return facing == Facing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        @Override
        public String map(Flash flash) {
            switch (flash) {
                case ON:
                    return Camera.Parameters.FLASH_MODE_ON;
                case AUTO:
                    return Camera.Parameters.FLASH_MODE_AUTO;
                case TORCH:
                    return Camera.Parameters.FLASH_MODE_TORCH;
                case OFF:
                default:
                    return Camera.Parameters.FLASH_MODE_OFF;
            }
        }
    }
}
