/*
 * Supplies React Native, via the EleFailOver module, the values a JS host fail-over routine reads:
 * the request language, the app id from the AppFactory environment, the business type, and two
 * component settings, host_fail_over and directory_count. Everything is read synchronously when
 * getFailOveParam is called and resolved together in one map.
 */
package com.nd.sdp.android.ele.rncommon.react.appkey;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.ele.rncommon.react.util.AppFactoryUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

@ReactModule(name = FailOverModule.MODULE_NAME)
public class FailOverModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "EleFailOver";

    public FailOverModule(ReactApplicationContext reactContext) {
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

    @ReactMethod
    public void getFailOveParam(Promise promise) {
        String bizType = ElearningConfigs.getBizType();
        // Looked up with an empty default, so an app with no appid environment entry sends "".
        String appId = AppFactory.instance().getEnvironment("appid", "");
        String language = getLanguage();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("language", language);
        writableMap.putString("appId", appId);
        writableMap.putString("bizType", bizType);
        // Missing component settings fall back to defaults, so an unconfigured component yields
        // hostFailOver "" and directoryCount 0 rather than an error.
        String hostFailOver = AppFactoryUtil.readComponentConfigString("host_fail_over", "");

        int directoryCount = AppFactoryUtil.readComponentConfigInt("directory_count", 0);
        writableMap.putString("hostFailOver", hostFailOver);
        writableMap.putInt("directoryCount", directoryCount);
        promise.resolve(writableMap);
    }

    /**
     * 获取访问系统语言资源
     */
    public static String getLanguage() {
        // Starts empty so that if reading the accept-language throws, the exception is only logged
        // and callers receive "" instead of a failure.
        String appMafAcceptLanguage = "";
        try {
            appMafAcceptLanguage = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return appMafAcceptLanguage;
    }
}
