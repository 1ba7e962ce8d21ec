package com.nd.smartcan.webview.webinterface;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;

import java.util.Map;

/**
 * webview容器对所在Activity的封装，js方法通过它使用Activity
 */
public abstract class AbsActivity implements IActivityProxy {

    /**
     * 下一次 onActivityResult 的回调
     */
    protected ActivityResultCallback mCallback;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Activity是否处于激活状态(容器销毁时置为false)
     */
    private boolean mActivityActivate = true;

    public abstract void finish();

    /**
     * 开启硬件加速
     */
    public abstract void openHardwareAccelerate();

    @Override
    public abstract Context getContext();

    @Override
    public abstract void startActivityForResult(Intent intent, int requestCode);

    /**
     * 注册页面菜单
     */
    public abstract boolean registerMenu(Map<String, String> map);

    /**
     * 取消注册页面菜单
     */
    public abstract boolean unRegisterMenu(String code);

    @Override
    public void setActivityResultCallback(ActivityResultCallback callback) {
        this.mCallback = callback;
    }

    public ActivityResultCallback getActivityResultCallback() {
        return mCallback;
    }

    /**
     * @return 主线程的Handler
     */
    public Handler getHandler() {
        return mHandler;
    }

    public boolean isActivityActivate() {
        return mActivityActivate;
    }

    public void setActivityActivate(boolean activityActivate) {
        mActivityActivate = activityActivate;
    }
}
