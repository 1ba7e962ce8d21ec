package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/**
 * 播放期间监听距离传感器：贴近耳朵时切到听筒，离开时回到扬声器；播放结束恢复
 */
public class SensorPlayerCallback implements AudioRecordPlayerCallback, SensorEventListener {

    private final SensorManager mSensorManager;
    private final AudioManager mAudioManager;
    private boolean mRouteSaved;
    private int mPrevMode;
    private boolean mPrevSpeakerOn;

    public SensorPlayerCallback(Context context) {
        Context appContext = context.getApplicationContext();
        mSensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        mAudioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onPlayerStart(String filePath) {
        if (mAudioManager != null && !mRouteSaved) {
            mPrevMode = mAudioManager.getMode();
            mPrevSpeakerOn = mAudioManager.isSpeakerphoneOn();
            mRouteSaved = true;
        }
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPlayerStop(String filePath) {
        release();
    }

    @Override
    public void onPlayerError(String filePath, Exception e) {
        release();
    }

    private void release() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mAudioManager != null && mRouteSaved) {
            mAudioManager.setMode(mPrevMode);
            mAudioManager.setSpeakerphoneOn(mPrevSpeakerOn);
            mRouteSaved = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mAudioManager == null) {
            return;
        }
        boolean near = event.values[0] < event.sensor.getMaximumRange();
        mAudioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
