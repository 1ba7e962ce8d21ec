/*
 * Lets JavaScript, through the module named RCNCmpView, check whether a cmp address resolves to a
 * page, using CmpUtils.getPage.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "RCNCmpView")
public class CmpViewSupport extends ReactContextBaseJavaModule {

    public CmpViewSupport(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    /**
     * Returning true lets this module replace another one already registered under the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    public String getName() {
        return "RCNCmpView";
    }

    /**
     * Always resolves the promise with a map holding a boolean "result"; it stays false when
     * getPage returns null or throws, since the exception is only printed.
     */
    @ReactMethod
    public void isSupport(String cmp, Promise promise) {
        final WritableMap result = Arguments.createMap();
        result.putBoolean("result", false);

        try {
            if (CmpUtils.getPage(getReactApplicationContext(), cmp) != null) {
                result.putBoolean("result", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(result);
    }
}
