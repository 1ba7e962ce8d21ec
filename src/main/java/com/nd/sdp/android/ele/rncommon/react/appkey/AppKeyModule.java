/*
 * Gives React Native code, through the bridge module named EleAppKey, one promise call that
 * bundles the app key, business type and role from ElearningConfigs with the device model into a
 * single map. Returning true from canOverrideExistingModule lets this module replace another
 * module registered under the same name.
 */
package com.nd.sdp.android.ele.rncommon.react.appkey;

import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.hy.android.frame.ElearningConfigs;

@ReactModule(name = AppKeyModule.MODULE_NAME)
public class AppKeyModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "EleAppKey";

    public AppKeyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Reads every value synchronously on the calling bridge thread and never rejects. projectId
     * and appId are always sent as empty strings, so JS callers see those keys present but blank.
     */
    @ReactMethod
    public void getKey(Promise promise) {
        String appKey = ElearningConfigs.getAppKey();
        String bizType = ElearningConfigs.getBizType();
        String role = ElearningConfigs.getRole();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("projectId", "");
        writableMap.putString("appId", "");
        writableMap.putString("appKey", appKey);
        writableMap.putString("bizType", bizType);
        writableMap.putString("role", role);
        // 手机型号
        writableMap.putString("machineModel", getSystemModel());
        promise.resolve(writableMap);
    }

    /**
     * 获取手机型号
     * @return  手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
