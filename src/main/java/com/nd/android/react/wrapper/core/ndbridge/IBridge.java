package com.nd.android.react.wrapper.core.ndbridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import org.json.JSONException;

/**
 * Js 与原生的桥：注入对象/类、创建实例、调用方法
 */
public interface IBridge {

    void injectToJs(String name, IJsModule object);

    void injectClassToJs(String name, Class<? extends IJsInstance> jsClass);

    Object newInstance(String objId, String module, String constructorArg);

    void removeInjectObject(String objId);

    void injectContextObject(String key, Object obj);

    void invokeMethod(ReactApplicationContext reactContext, String objId , String methodName, String callInfo, Callback... callbacks);

    void invokeWithPromise(ReactApplicationContext reactContext, int callbackId , String objId, String methodName, String callInfo);

    String getInjectedProperties() throws JSONException;

    String getInjectedClassProperties() throws JSONException;
}
