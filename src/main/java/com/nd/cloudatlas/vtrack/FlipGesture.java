package com.nd.cloudatlas.vtrack;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 翻转手势: 手机屏幕朝下后再翻回朝上(两次间隔不超过 FLIP_TIMEOUT_MILLIS)时回调
 */
public class FlipGesture implements SensorEventListener {

    private static final float FACE_UP_Z = 7.0f;
    private static final float FACE_DOWN_Z = -7.0f;
    private static final long FLIP_TIMEOUT_MILLIS = 2000;

    private final OnFlipGestureListener mListener;
    private long mFaceDownTime = -1;

    public FlipGesture(OnFlipGestureListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float z = event.values[2];
        long now = event.timestamp / 1000000L;
        if (z < FACE_DOWN_Z) {
            mFaceDownTime = now;
        } else if (z > FACE_UP_Z && mFaceDownTime >= 0) {
            boolean flipped = now - mFaceDownTime <= FLIP_TIMEOUT_MILLIS;
            mFaceDownTime = -1;
            if (flipped && mListener != null) {
                mListener.onFlipGesture();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnFlipGestureListener {
        void onFlipGesture();
    }
}
