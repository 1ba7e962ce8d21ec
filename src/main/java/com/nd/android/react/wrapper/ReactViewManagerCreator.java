package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Creates the view managers that a component adds to the RN packages of the wrapper
 * (NdReactPackage, NdReactViewManagerPackage); a null result adds nothing.
 */
public interface ReactViewManagerCreator {
    List<ViewManager> create(ReactApplicationContext reactContext);
}
