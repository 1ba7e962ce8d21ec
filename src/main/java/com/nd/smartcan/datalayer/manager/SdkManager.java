package com.nd.smartcan.datalayer.manager;

import android.app.Application;

/**
 * 数据层的全局对象：应用的 Application
 */
public final class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private volatile Application mApp;

    private SdkManager() {
    }

    public static SdkManager sharedManager() {
        return INSTANCE;
    }

    public Application getApp() {
        return mApp;
    }

    public void setApp(Application app) {
        mApp = app;
    }
}
