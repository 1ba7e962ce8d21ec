/*
 * React package whose native modules all share one EnvParam, plus view managers collected from a
 * list of creators. bindEnv fills that shared EnvParam, and modules that already exist see the new
 * values because they all hold the same object.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NdReactPackage implements ReactPackage {
    /**
     * Assertion messages; PARAM_NULL_ERROR is also used by NdReactPageUriModule.
     */
    final static String BRIDGE_NULL_ERROR = "React package's environment is error, bridge is null";
    final static String PARAM_NULL_ERROR = "React package's environment is error, param is null";
    private List<ReactViewManagerCreator> mReactViewManagerCreators;
    // 每个ReactInstance对应一个ReactPackage
    private EnvParam mEnvParam = new EnvParam();

    public NdReactPackage() {
    }

    /**
     * A null creator list means createViewManagers returns an empty list.
     */
    public NdReactPackage(List<ReactViewManagerCreator> creators) {
        this();
        mReactViewManagerCreators = creators;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        NdReactModule module = new NdReactModule(reactContext, mEnvParam);
        NdReactEventModule eventModule = new NdReactEventModule(reactContext, mEnvParam);
        NdReactClassBridgeModule classModule = new NdReactClassBridgeModule(reactContext, mEnvParam);
        NdReactPageUriModule ndReactPageUriModule = new NdReactPageUriModule(reactContext, mEnvParam);
        modules.add(module);
        modules.add(eventModule);
        modules.add(classModule);
        modules.add(ndReactPageUriModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Managers are gathered in creator order; a null result from a creator is skipped, and
        // duplicates are kept.
        if (mReactViewManagerCreators != null) {
            List<ViewManager> managers = new ArrayList<>();
            for (ReactViewManagerCreator creator : mReactViewManagerCreators) {
                List<ViewManager> receivedManagers = creator.create(reactContext);
                if (receivedManagers != null) {
                    managers.addAll(receivedManagers);
                }
            }
            return managers;
        } else {
            return Collections.emptyList();
        }
    }

    public void bindEnv(IBridge bridge, Map<String, Object> p) {
        mEnvParam.bind(bridge, p);
    }
}
