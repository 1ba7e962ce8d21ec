/*
 * Reads the parameter map from the shared EnvParam when JS asks for constants and fails an
 * assertion if no map has been bound.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

import java.util.Map;

/**
 * 把页面参数作为常量Map，通过该Module提供给js调用。
 */
@ReactModule(name = "PageUri")
public class NdReactPageUriModule extends ReactContextBaseJavaModule {

    private EnvParam mEnvParam;

    public NdReactPageUriModule(ReactApplicationContext reactContext, EnvParam envParam) {
        super(reactContext);
        mEnvParam = envParam;
    }

    @Override
    public String getName() {
        return "PageUri";
    }

    /**
     * Returns the bound map object itself, so JS sees whatever was bound before this call.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = Assertions.assertNotNull(mEnvParam.param, NdReactPackage.PARAM_NULL_ERROR);
        return mEnvParam.param;
    }

}
