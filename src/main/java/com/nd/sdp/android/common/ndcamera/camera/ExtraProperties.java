package com.nd.sdp.android.common.ndcamera.camera;

import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

/**
 * @describe 主要是一些获取摄像的各种参数的类
 */

public class ExtraProperties {
    private float mVerticalViewingAngle;
    private float mHorizontalViewingAngle;

    /**
     * Both angles come straight from the legacy Camera API parameters, already in degrees.
     */
    ExtraProperties(Camera.Parameters parameters) {
        mVerticalViewingAngle = parameters.getVerticalViewAngle();
        mHorizontalViewingAngle = parameters.getHorizontalViewAngle();
    }

    /**
     * Both angles stay 0 when the focal length list or the physical sensor size is missing.
     */
    ExtraProperties(CameraCharacteristics properties) {
        float[] focalLengths = properties.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (focalLengths == null) {
            return;
        }

        // Only the first listed focal length is used; the list must hold at least one entry.
        float focalLength = focalLengths[0];

        // get the size of the sensor
        SizeF sensorSize = properties.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        if (sensorSize != null) {
            // Field of view is 2*atan(d / 2f) in degrees; for example, a 4.8 mm side with 4 mm
            // focal length gives about 61.9.
            mVerticalViewingAngle = (float) Math.toDegrees(2 * Math.atan(sensorSize.getWidth() / (focalLength * 2)));
            mHorizontalViewingAngle = (float) Math.toDegrees(2 * Math.atan(sensorSize.getHeight() / (focalLength * 2)));
        }
    }

    /**
     * get the hardware's horizontal view angle. May vary on different
     * devices.
     *
     * @return the horizontal view angle
     */
    public float getHorizontalViewingAngle() {
        return mHorizontalViewingAngle;
    }

    /**
     * get the hardware's vertical view angle. May vary on different
     * devices.
     *
     * @return the vertical view angle
     */
    public float getVerticalViewingAngle() {
        return mVerticalViewingAngle;
    }
}
