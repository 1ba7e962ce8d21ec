/*
 * Native module named NdDefaultModule that exposes one constant and two methods to JS, all of them
 * served by the IBridge held in the shared EnvParam. The bridge is read from EnvParam at each
 * call, so binding after the module is created still takes effect, while a missing bridge fails an
 * assertion.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

@ReactModule(name = "NdDefaultModule")
public class NdReactModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mReactContext;
    private EnvParam mEnvParam;

    public NdReactModule(ReactApplicationContext reactContext, EnvParam envParam) {
        super(reactContext);
        mReactContext = reactContext;
        mEnvParam = envParam;
    }

    /**
     * The bridge's injected properties go under NdBatchedBridgeConfig; if they throw
     * JSONException, the error is printed and an empty map is returned.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        try {
            constants.put("NdBatchedBridgeConfig", Assertions.assertNotNull(mEnvParam.bridge, "React package's environment is error, bridge is null").getInjectedProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return constants;
    }

    @Override
    public String getName() {
        return "NdDefaultModule";
    }

    @ReactMethod
    public void invokeMethod(String errCode, final String methodReqeust, String methodParam, final Callback onSuccess, final Callback onFail) {
        Assertions.assertNotNull(mEnvParam.bridge, "React package's environment is error, bridge is null").invokeMethod(mReactContext, errCode, methodReqeust, methodParam, onSuccess, onFail);
    }

    @ReactMethod
    public void invokeWithPromise(int requestCode, String errCode, final String methodRequestName, final String methodParam) {
        Assertions.assertNotNull(mEnvParam.bridge, "React package's environment is error, bridge is null").invokeWithPromise(mReactContext, requestCode, errCode, methodRequestName, methodParam);
    }

}
