/*
 * Exposes class instantiation to JavaScript as the native module NdDefaultClassModule and
 * delegates all work to the bridge held in the shared EnvParam. At start-up it publishes the
 * bridge's injected class description as the constant NdBatchedBridgeConfig. Script then calls
 * newInstance with its own instance id, and deleteInstance with that same id to drop the instance.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * <p>Title:NdReactClassBridgeModule</p>
 * <p>Description:java与js class之间的桥梁 </p>
 */

@ReactModule(name = NdReactClassBridgeModule.CLASS_BRIDGE_NAME)
public class NdReactClassBridgeModule extends ReactContextBaseJavaModule {

    private EnvParam mEnvParam;

    public NdReactClassBridgeModule(ReactApplicationContext reactContext, EnvParam envParam) {
        super(reactContext);
        mEnvParam = envParam;
    }

    @Override
    public Map<String, Object> getConstants() {
          Map<String, Object> constants = new HashMap<>();

        // Fails with this message when EnvParam.bind has not supplied a bridge; newInstance and
        // deleteInstance perform the same check on each call.
        IBridge bridge = Assertions.assertNotNull(
                mEnvParam.bridge,
                "React package's environment is error, bridge is null"
        );

        // A JSON error leaves the constant out, so script sees no class configuration rather than
        // a failed start-up.
        try {
            constants.put("NdBatchedBridgeConfig", bridge.getInjectedClassProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return constants;
    }

    @ReactMethod
    public void newInstance(String instanceId, String classname, String param) {
        IBridge bridge = Assertions.assertNotNull(
                mEnvParam.bridge,
                "React package's environment is error, bridge is null"
        );
        // Any value the bridge returns is not passed back to script.
        bridge.newInstance(instanceId, classname, param);
    }

    @ReactMethod
    public void deleteInstance(String instanceId) {
        IBridge bridge = Assertions.assertNotNull(
                mEnvParam.bridge,
                "React package's environment is error, bridge is null"
        );
        bridge.removeInjectObject(instanceId);
    }

    @Override
    public String getName() {
            return CLASS_BRIDGE_NAME;
    }

    static final String CLASS_BRIDGE_NAME = "NdDefaultClassModule";
}
