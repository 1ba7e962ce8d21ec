package com.nd.hy.ele.android.market.react;

import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nd.hy.ele.android.market.util.EleAppManageUtil;

/**
 * RN模块：检查应用是否安装、启动应用、下载APK（与AppMarketComponent的三个事件相同）
 */
public class AppLauncherModule extends ReactContextBaseJavaModule {

    public AppLauncherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppLauncherModule";
    }

    @ReactMethod
    public void checkAppInstalled(String packageName, Promise promise) {
        promise.resolve(EleAppManageUtil.checkAppInstalled(getReactApplicationContext(), packageName));
    }

    @ReactMethod
    public void openApp(String packageName) {
        try {
            EleAppManageUtil.startAppWithPackageName(getReactApplicationContext(), packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppLauncherModule", e.toString());
        }
    }

    @ReactMethod
    public void downloadApp(String url) {
        EleAppManageUtil.downloadApkByWebExplorer(getReactApplicationContext(), url);
    }
}
