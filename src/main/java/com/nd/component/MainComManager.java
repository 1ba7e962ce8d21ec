/*
 * Lazily created singleton that holds one key-code callback and one certificate delegate. Each
 * setter accepts the first registration made with a non-empty key and logs and ignores any later
 * one, so the first caller wins. Getters return null until something is registered.
 */
package com.nd.component;

import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * 统一管理按键回调与ct代理的单例
 */
public final class MainComManager {

    /**
     * volatile is required for the double-checked locking in instance, so other threads see a
     * fully constructed object.
     */
    private static volatile MainComManager mManager;

    private ICallForKeyCodeBack mCallForKeyCodeBack;

    private ICertificate mICertificate;


    private MainComManager() {

    }

    public static MainComManager instance() {
        if (mManager == null) {
            synchronized (MainComManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (mManager == null) {
                    mManager = new MainComManager();
                }
            }
        }
        return mManager;
    }

    public ICallForKeyCodeBack getCallForKeyCodeBack() {
        return mCallForKeyCodeBack;
    }

    public void setCallForKeyCodeBack(String key, ICallForKeyCodeBack keyCodeBack) {
        if (TextUtils.isEmpty(key) ) {
            return;
        }
        // There is no way here to replace or clear a registered callback once it is set.
        if (mCallForKeyCodeBack != null) {
            LogHandler.i("UcComManager", " 已经注册了一个按钮点击事件代理-----------------不能重复注册");
            return;
        }
        LogHandler.i("UcComManager", key + " 注册了一个按钮点击事件代理-----------------");
        this.mCallForKeyCodeBack = keyCodeBack;
    }


    public ICertificate getICertificate() {
        return mICertificate;
    }

    public void setICertificate(String key, ICertificate iCertificate) {
        // The timing record is sent before the key check, so it is sent on every call, even with
        // an empty key. Its value is the elapsed milliseconds since MainComponentUtils's begin
        // time, as a string.
        DataCollection.stopMethodTracing(null, "appFactoryPerformance", "app_life_timeend_attachBaseContext", System.currentTimeMillis() - MainComponentUtils.getBeginTimeMills() + "");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mICertificate != null) {
            LogHandler.i("UcComManager", " 已经注册ct-----------------不能重复注册");
            return;
        }
        LogHandler.i("UcComManager", key + " 注册了ct代理-----------------");
        this.mICertificate = iCertificate;
    }
}
