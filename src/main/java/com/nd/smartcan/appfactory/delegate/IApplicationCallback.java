package com.nd.smartcan.appfactory.delegate;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Application生命周期的回调，通过 registerApplicationCallback 注册，由应用的 Application 转发
 */
public interface IApplicationCallback {

    void onCreate(Application application);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();
}
