/*
 * Front end for the tracking module. init builds a ViewCrawler on the application context, and
 * every other call checks that crawler for null first, so calls made before init are logged and
 * dropped. registerSensor and unregisterSensor work as a pair. The fields mSensorManager and
 * mFlipGesture act as the "registered" flag: register runs only when both are null, and unregister
 * runs only when both are set. A detected gesture vibrates the device when the permission allows
 * it, then asks for a snapshot through the same path as captureSnapshot.
 */
package com.nd.cloudatlas.vtrack;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.vtrack.util.VTrackLog;

import java.util.List;

/**
 * VTrack内部实现
 */
public class VTrackImpl {

    /**
     * 是否启用VTrack功能
     */
    public static final boolean V_TRACK_ENABLE = true;
    /**
     * VTrack模块的调试开关
     */
    public static final boolean V_TRACK_DEBUG = false;

    private static final String LOGTAG = VTrackImpl.class.getSimpleName();

    private volatile Context mContext;
    private SensorManager mSensorManager;
    private FlipGesture mFlipGesture;
    private volatile ViewCrawler mViewCrawler;

    public void init(Context context) {
        LogProxy.d("VTrackImpl init success");
        // Stores the application context rather than the caller's, so the kept context is not tied
        // to any single Activity passed in.
        mContext = context.getApplicationContext();
        mViewCrawler = new ViewCrawler(mContext);
    }

    public void registerSensor() {
        if (mContext == null) {
            return;
        }
        // Blocks a second registration; unregisterSensor must run first to clear both fields.
        if (mSensorManager != null || mFlipGesture != null) {
            VTrackLog.w(LOGTAG, "mSensorManager != null || mFlipGesture != null，无法---注册---加速传感器");
            return;
        }
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        mFlipGesture = new FlipGesture(new FlipGesture.OnFlipGestureListener() {
            @Override
            public void onFlipGesture() {
                //震动一下，提示用户
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.VIBRATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //有权限时操作
                    VTrackLog.d(LOGTAG, "有震动权限，震动一下");
                    // Vibration happens only after the VIBRATE permission check passes; the 500
                    // below is in milliseconds.
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(500);
                    }
                } else {
                    VTrackLog.w(LOGTAG, "没有震动权限，不作处理");
                }

                // Runs whatever the permission result; ViewCrawler still applies its own interval
                // and in-progress checks.
                captureSnapshot();
            }
        });
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            VTrackLog.d(LOGTAG, "---注册---加速传感器");
            // SENSOR_DELAY_UI picks a sampling rate suited to UI work; on a device with no
            // accelerometer, no listener is registered.
            mSensorManager.registerListener(mFlipGesture, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensor() {
        if (mContext == null) {
            return;
        }
        if (mSensorManager == null || mFlipGesture == null) {
            VTrackLog.w(LOGTAG, "mSensorManager == null || mFlipGesture == null，无法---反注册---加速传感器");
            return;
        }
        VTrackLog.d(LOGTAG, "---反注册---加速传感器");
        mSensorManager.unregisterListener(mFlipGesture);
        // Clearing both fields lets a later registerSensor pass its guard.
        mSensorManager = null;
        mFlipGesture = null;
    }

    public void captureSnapshot() {
        if (mViewCrawler == null) {
            VTrackLog.w(LOGTAG, "未初始化，无法采集屏幕快照信息");
            return;
        }
        mViewCrawler.captureSnapshot();
    }

    public void setEventBindings(List<BindingEvent> bindingEvents) {
        if (mViewCrawler == null) {
            VTrackLog.w(LOGTAG, "未初始化，无法设置事件绑定数据");
            return;
        }
        mViewCrawler.setEventBindings(bindingEvents);
    }

    public void setEditorBindings(List<BindingEvent> bindingEvents) {
        if (mViewCrawler == null) {
            VTrackLog.w(LOGTAG, "未初始化，无法设置编辑事件绑定数据");
            return;
        }
        mViewCrawler.setEditorBindings(bindingEvents);
    }

}
