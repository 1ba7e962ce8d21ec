/*
 * Holds script-created instances and the classes they can be made from, and routes calls to the
 * methods of a given instance. Classes are registered by name through addClassMap, and prebuilt
 * method maps through addJsMethodMap. newInstance builds an object of a registered class, turns it
 * into a method map with BridgeUtil.toJsProxyMethod, and stores that map under the caller's
 * instance id. invoke then resolves the id and the method name in that map and delegates to
 * JsProxyMethod, while the remove methods drop instances.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.android.react.wrapper.ReactWrapperRuntimeException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:JsMethodInvoker</p>
 * <p>Description:JsProxyMethod包装器 </p>
 */

public class JsMethodInvoker {

    /**
     * Maps the class name used by script to the IJsInstance class to construct. An unknown name
     * makes newInstance log and return null.
     */
    private Map<String, Class<? extends IJsInstance>> mClassMap = new HashMap<>();
    /**
     * Keyed by instance id. Ids added through addJsMethodMap and through newInstance share this
     * map, so an id from either source blocks the same id from the other.
     */
    private Map<String, Map<String, JsProxyMethod>> mProxyMethodMap = new HashMap<>();

    public void addJsMethodMap(Map<String, Map<String, JsProxyMethod>> jsMethodMap){
        mProxyMethodMap.putAll(jsMethodMap);
    }

    public void addClassMap(Map<String, Class<? extends  IJsInstance>> classMap){
        mClassMap.putAll(classMap);
    }

    public Object newInstance(String instanceId, String className, String param){

        // A duplicate id throws instead of replacing, so the earlier instance's methods stay
        // registered.
        if(mProxyMethodMap.containsKey(instanceId)){
            throw new IllegalArgumentException("Instance id is conflict! entry name: "+ className);
        }

        Class cls = mClassMap.get(className);
        if(cls == null){
            Logger.e(JsMethodInvoker.class, "Can not instance" + className + "class, It's not inject yet!");
            return null;
        }

        IJsInstance instance = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor. If construction fails,
            // it is logged and null is returned with nothing registered. After a JSON error the
            // instance exists but has no construct param, and registration still goes on.
            instance = (IJsInstance) cls.newInstance();
            if (!TextUtils.isEmpty(param)) {
                instance.setConstructParam(new JSONObject(param));
            }
        } catch (JSONException e) {
            Logger.e(JsMethodInvoker.class, "The param for " + className + "'s newInstance() is invalid; It must be a JSONObject, but actually not :" + param);
        } catch (InstantiationException e) {
            String errClassName = cls.getName();
            Logger.e(JsMethodInvoker.class, className + " newInstance failure, check the class is OK :" + errClassName);
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            Logger.e(JsMethodInvoker.class, className + " newInstance failure, check the access privilege");
            e.printStackTrace();
            return null;
        }

        String name = cls.toString();
        Logger.d(JsMethodInvoker.class, "Create instance from " + name + ", named " + className);

        Map<String, JsProxyMethod> proxyMethodMap = BridgeUtil.toJsProxyMethod(instance);
        mProxyMethodMap.put(instanceId, proxyMethodMap);

        // Returns the method map, not the IJsInstance itself; a null return means nothing was
        // registered.
        return proxyMethodMap;
    }

    public String invoke(NativeContext nativeContext, String id, String method, String param) {

        // Follows the same parsing rule as JsInterfaceWrapper.invoke: an empty param gives null,
        // and bad JSON throws before the id is looked up.
        JSONObject paramObj = null;
        if (!TextUtils.isEmpty(param)) {
            try {
                paramObj = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ReactWrapperRuntimeException("invoke(NativeContext nativeContext," +
                        " String entry, String method, String param) param is not a JSONObject String");
            }
        }

        if (!mProxyMethodMap.containsKey(id)) {
            throw new ReactWrapperRuntimeException("You have not injected entry: \"" + id + "\" already!");
        }

        Map<String, JsProxyMethod> proxyMethodMap = mProxyMethodMap.get(id);
        if (!proxyMethodMap.containsKey(method)) {
            throw new ReactWrapperRuntimeException("You have not injected method: \"" + method + "\" already!");
        }

        JsProxyMethod proxyMethod = proxyMethodMap.get(method);

        return proxyMethod.invoke(nativeContext, paramObj);
    }

    /**
     * Clears the classes too, so newInstance returns null for every name until addClassMap is
     * called again. removeInjectObject, by contrast, leaves the class registered.
     */
    public void removeAllInjectObject(){
        mProxyMethodMap.clear();
        mClassMap.clear();
    }

    /**
     * 移除指定的对象
     *
     * @param id
     */
    public void removeInjectObject(String id) {
        mProxyMethodMap.remove(id);
    }
}
