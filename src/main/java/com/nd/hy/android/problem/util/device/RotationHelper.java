/*
 * Sets an activity's requested orientation from the system auto-rotate setting and, through a
 * ContentObserver on that setting, reapplies it whenever the user toggles auto-rotate. Phones
 * follow the sensor when auto-rotate is on and otherwise lock to their current orientation.
 * Tablets allowed to unlock use sensor landscape or plain landscape. Tablets not allowed to unlock
 * are fixed to portrait and get no observer. The constructor applies the orientation once; the
 * caller must then pair startObserver with stopObserver so the observer is registered only while
 * needed.
 */
package com.nd.hy.android.problem.util.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * 旋转屏幕辅助类(用来解锁竖屏状态下旋转屏幕)
 */
public class RotationHelper {

    /**
     * Stays null for a locked tablet, which turns startObserver and stopObserver into no-ops.
     */
    private RotationObserver mRotationObserver;

    /**
     * 初始化旋转引擎
     *
     * @param isPad 是否是平板
     * @param isUnlockOrientation 是否可解锁屏幕(平板时生效)
     * @param activity Activity界面
     * @param handler 内容观察者处理线程
     */
    public RotationHelper(boolean isPad, boolean isUnlockOrientation, final FragmentActivity activity, Handler handler) {
        initOrientation(isPad, isUnlockOrientation, activity, handler);
    }

    public void initOrientation(boolean isPad, boolean isUnlockOrientation, final FragmentActivity activity,final Handler handler){
        // 初始化屏幕方向,注册旋转状态监听器
        if (isPad){
            if (isUnlockOrientation) {
                setTabletOrientation(activity);
                // onChange runs on the given handler's thread and recomputes the orientation from
                // the setting's current value.
                mRotationObserver = new RotationObserver(activity, handler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        setTabletOrientation(activity);
                    }
                };
            }else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setCustomOrientation(activity);
            mRotationObserver = new RotationObserver(activity, handler) {
                @Override
                public void onChange(boolean selfChange) {
                    setCustomOrientation(activity);
                }
            };
        }
    }

    /**
     * 设置平板屏幕方向
     * @param activity
     */
    private void setTabletOrientation(FragmentActivity activity){
        // Auto-rotate on lets a tablet turn between both landscape directions.
        if (getRotationStatus(activity) == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * 设置手机屏幕方向
     * @param activity
     */
    private void setCustomOrientation(FragmentActivity activity){
        if (getRotationStatus(activity) == 1) {//如果用户在系统打开了自动旋转功能
            // With auto-rotate on, FULL_SENSOR allows all four rotations.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            // With auto-rotate off, the current orientation is pinned so the screen cannot turn
            // later; a phone held sideways stays landscape.
            activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 获取屏幕旋转状态
     *
     * @param context 用户上下文
     * @return 返回是否开启了屏幕自动旋转功能, 1-开启； 0－关闭
     */
    private int getRotationStatus(Context context) {
        // Defaults to 0, read as auto-rotate off, when the setting is missing.
        int rotationStatus = 0;
        try {
            rotationStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return rotationStatus;
    }

    /**
     * 开启旋转监听器
     */
    public void startObserver() {
        if (mRotationObserver != null) {
            mRotationObserver.startObserver();
        }
    }

    /**
     * 停止旋转监听器
     */
    public void stopObserver() {
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
        }
    }

    /**
     * 旋转状态监听器
     */
    public abstract class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public RotationObserver(Context context, Handler handler) {
            super(handler);
            mResolver = context.getContentResolver();
        }

        public void startObserver() {
            // Passing false for notifyForDescendants means only changes to this exact setting URI
            // trigger onChange.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            // The resolver keeps a reference to this observer until it is unregistered here, so
            // each start needs a matching stop.
            mResolver.unregisterContentObserver(this);
        }

        @Override
        public abstract void onChange(boolean selfChange);
    }

}
