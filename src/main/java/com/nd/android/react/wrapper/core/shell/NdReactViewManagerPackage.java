/*
 * React package that adds only view managers, built from a list of creators, and no native
 * modules.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nd.android.react.wrapper.ReactViewManagerCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NdReactViewManagerPackage implements ReactPackage {
    private List<ReactViewManagerCreator> mReactViewManagerCreators;

    public NdReactViewManagerPackage(List<ReactViewManagerCreator> creators) {
        mReactViewManagerCreators = creators;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call asks every creator again; a null list gives an empty result, null results from
        // a creator are skipped, and the order follows the creator list.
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
}
