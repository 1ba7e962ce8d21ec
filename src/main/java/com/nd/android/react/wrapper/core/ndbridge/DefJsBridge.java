/*
 * Connects the React Native JS side to native objects. Modules and classes are first queued with
 * the two processors. The getInjected calls then process the queue, hand the method and class maps
 * to JsMethodInvoker, and merge the exported JSON description into a cache that grows across
 * calls. Each call from JS needs the current activity and an ISystemProxy; together with the
 * context objects and callbacks these form a NativeContext that is passed to the invoker, and any
 * direct result is reported back through that context.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.nd.android.react.wrapper.NativeContext;
import com.nd.android.react.wrapper.NdReactFragment;
import com.nd.android.react.wrapper.core.shell.NdCallback;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认IBridge的实现
 */
public class DefJsBridge implements IBridge {

    private InjectClassProcessor mInjectClassProcessor = new InjectClassProcessor();
    private InjectObjectProcessor mInjectObjectProcessor = new InjectObjectProcessor();
    private JsMethodInvoker mJsMethodInvoker = new JsMethodInvoker();
    /**
     * Stays 0 with the one-argument constructor. It is the key used to look up the fragment
     * system-proxy cache.
     */
    private int mFragmentInstanceId;

    //缓存的注入Class的properties.
    private JSONObject mInjectClassProperties;
    /**
     * Both caches start null. The first processed table becomes the cache, and later tables are
     * merged into it.
     */
    private JSONObject mInjectObjectProperties;

    /**
     * Shared with every NativeContext built here, so entries added by injectContextObject are
     * visible to later invocations.
     */
    protected Map<String, Object> mContextObjects;// 预制的一些Context Object对象

    public DefJsBridge(Map<String, Object> contextObjects) {
        // A null map is replaced by an empty one so that injectContextObject can always put.
        if (contextObjects == null) {
            mContextObjects = new HashMap<>();
        }
        else {
            mContextObjects = contextObjects;
        }
    }

    public DefJsBridge(Map<String, Object> contextObjects, int instanceId) {
        this(contextObjects);
        this.mFragmentInstanceId = instanceId;
    }

    /**
     * 注入对象
     *
     * @param object
     */
    @Override
    public void injectToJs(String name, IJsModule object) {
        // Only queues the module. JS can see it after the next getInjectedProperties call.
        mInjectObjectProcessor.addPendingJsModule(object);
    }

    /**
     * 注入类
     *
     * @param name
     * @param jsClass
     */
    @Override
    public void injectClassToJs(String name, Class<? extends IJsInstance> jsClass) {
        // Queued by name until getInjectedClassProperties runs.
        mInjectClassProcessor.addPendingJsClass(name, jsClass);
    }

    @Override
    public Object newInstance(String objId, String module, String constructorArg) {
        return mJsMethodInvoker.newInstance(objId, module, constructorArg);
    }

    @Override
    public void removeInjectObject(String objId) {
        mJsMethodInvoker.removeInjectObject(objId);
    }

    @Override
    public void injectContextObject(String key, Object obj) {
        mContextObjects.put(key, obj);
    }

    @Override
    public void invokeMethod(ReactApplicationContext reactContext, String objId
            , String methodName, String callInfo, Callback... callbacks) {
        // Without a current activity or a system proxy, the call is dropped after logging and no
        // callback is invoked.
        Activity activity = getActivity(reactContext);
        if (activity == null) {
            return;
        }
        ISystemProxy systemProxy = getSystemProxy(reactContext);
        if (systemProxy == null) {
            return;
        }
        NativeContext nativeContext = new NativeContext(activity,
                systemProxy, mContextObjects, callbacks);
        invoke(nativeContext, objId, methodName, callInfo);
    }

    /**
     * 主动调用Java对象的方法
     *
     * @param reactContext  reactContext上下文
     * @param callbackId 如果js使用了promise作为回调的方式，则此id为该promise的引用id
     * @param objId 要调用方法所属的objId
     * @param methodName 要调用的方法名
     * @param callInfo 参数
     */
    @Override
    public void invokeWithPromise(ReactApplicationContext reactContext, int callbackId
            , String objId, String methodName, String callInfo) {
        Activity activity = getActivity(reactContext);
        if (activity == null) {
            return;
        }
        ISystemProxy systemProxy = getSystemProxy(reactContext);
        if (systemProxy == null) {
            return;
        }
        // The promise reference id from JS is wrapped as the single callback of the NativeContext.
        NdCallback callback = new NdCallback(reactContext, callbackId);
        NativeContext nativeContext = new NativeContext(activity,
                systemProxy, mContextObjects, callback);
        invoke(nativeContext, objId, methodName, callInfo);
    }

    @Override
    public String getInjectedProperties() throws JSONException {
        // The proxy method table is handed to the invoker before the JSON is merged, so every
        // method listed for JS can already be invoked.
        InjectObjectProcessor.ProcessResult result = mInjectObjectProcessor.process();
        if (result.getProxyMethodTable() != null) {
            mJsMethodInvoker.addJsMethodMap(result.getProxyMethodTable());
        }
        mInjectObjectProperties = mergeJSONObject(mInjectObjectProperties, result.getModuleTable());
        // Returns the whole accumulated description, not just the new batch.
        return mInjectObjectProperties.toString();
    }

    @Override
    public String getInjectedClassProperties() throws JSONException {
        InjectClassProcessor.ProcessResult result = mInjectClassProcessor.process();
        if (result.getJsClassMap() != null) {
            mJsMethodInvoker.addClassMap(result.getJsClassMap());
        }
        mInjectClassProperties = mergeJSONObject(mInjectClassProperties, result.getModuleTable());
        return mInjectClassProperties.toString();
    }

    private ISystemProxy getSystemProxy(ReactApplicationContext reactContext) {
        Activity activity = getActivity(reactContext);
        if (activity == null) {
            return null;
        }
        ISystemProxy systemProxy;
        // An activity that implements ISystemProxy serves as its own proxy. Otherwise the proxy
        // registered under this bridge's fragment instance id is used.
        if (activity instanceof ISystemProxy) {
            systemProxy = (ISystemProxy) activity;
        }
        else {
            systemProxy = NdReactFragment.sSystemProxyCache.get(mFragmentInstanceId);
        }
        if (systemProxy == null) {
            Logger.e(DefJsBridge.class, "Activity Must extends NdReactActivity or Use Fragment which extends NdReactFragment");
            return null;
        }
        return systemProxy;
    }

    protected void invoke(NativeContext nativeContext, String objId, String methodName, String callInfo) {
        String result = mJsMethodInvoker.invoke(nativeContext, objId, methodName, callInfo);
        // A null result sends nothing back from here.
        if (result != null) {
            nativeContext.success(result);
        }
    }

    protected Activity getActivity(ReactApplicationContext reactContext) {

        Activity activity = reactContext.getCurrentActivity();
        if (activity == null) {
            Logger.e(DefJsBridge.class, "reactContext.getCurrentActivity return null");
        }
        return activity;
    }

    public int getFragmentInstanceId() {
        return mFragmentInstanceId;
    }

    /**
     * Adds keys from diff to original in place. A key that already exists is logged and kept, so
     * the first module registered under a name wins. For example, original {"a"} merged with diff
     * {"a","b"} keeps the original "a" and adds "b". If either side is null, the other is returned
     * as it is.
     */
    private JSONObject mergeJSONObject(JSONObject original, JSONObject diff) throws JSONException {
        if (original == null) {
            return diff;
        }
        if (diff == null) {
            return original;
        }
        Iterator<String> iter = diff.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            if (original.has(key)) {
                Logger.e(DefJsBridge.class, "Duplicated Module: " + key);
            }
            else {
                original.put(key, diff.get(key));
            }
        }
        return original;
    }

}
