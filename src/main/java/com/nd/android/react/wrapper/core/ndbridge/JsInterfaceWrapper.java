/*
 * Keeps a registry of objects exposed to JavaScript by name and dispatches calls from JavaScript
 * to their annotated methods. inject scans an object's public methods for the JsMethod annotation
 * and wraps each match in a JsProxyMethod under the object's name. invoke parses the JSON
 * parameter, looks up the name and then the method, and lets the proxy run it.
 * getInjectedProperties describes the registry as JSON, so the script side can learn which methods
 * exist and whether each is sync or async. All state lives in one name-to-methods map, which the
 * remove methods clear.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.android.react.wrapper.ReactWrapperRuntimeException;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:JsInterfaceWrapper</p>
 * <p>Description:JavaScriptInterface </p>
 */

public class JsInterfaceWrapper {

    /**
     * The outer key is the injected name and the inner key the bare method name, so the inner map
     * holds one proxy per method name.
     */
    private Map<String, Map<String, JsProxyMethod>> mInjectedObjMap = new HashMap<String,
            Map<String, JsProxyMethod>>();

    /**
     * 将需要注入到JS 环境中的对象，使用JsInterfaceWrapper 对其进行包装。
     *
     * @param name：JS 中调用该对象的名字
     * @param object：可交互对象
     */
    @SuppressWarnings("unchecked")
    public void inject(String name, Object object) {

        // Injecting under a name already in use merges into its map: methods of both objects stay
        // reachable, and a same-named method of the newer object replaces the older one.
        Map<String, JsProxyMethod> proxyMethodMap = mInjectedObjMap.get(name);
        if (proxyMethodMap == null) {
            proxyMethodMap = new HashMap<>();
            mInjectedObjMap.put(name, proxyMethodMap);
        }

        Class c = object.getClass();
        // getMethods returns only public methods, inherited ones included. Overloads share a name,
        // so only the last one seen stays in the map.
        Method[] methods = c.getMethods();
        for (Method method : methods) {
            Annotation a = method.getAnnotation(JsMethod.class);
            if (a != null) {
                JsProxyMethod proxyMethod = new JsProxyMethod(object, method, ((JsMethod) a).sync(), true);
                proxyMethodMap.put(method.getName(), proxyMethod);
            }
        }
    }

    /**
     * 移除所有需要注入的对象
     */
    public void removeAllInjectObject() {
        mInjectedObjMap.clear();
    }

    /**
     * 移除指定的对象
     *
     * @param name
     */
    public void removeInjectObject(String name) {
        mInjectedObjMap.remove(name);
    }

    public String invoke(NativeContext nativeContext, String name, String method, String param) {

        // A null or empty param gives a null JSON object, which the proxy still passes to the
        // target method. Malformed JSON throws before any lookup is made.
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

        if (!mInjectedObjMap.containsKey(name)) {
            throw new ReactWrapperRuntimeException("You have not injected entry: \"" + name + "\" already!");
        }

        Map<String, JsProxyMethod> proxyMethodMap = mInjectedObjMap.get(name);
        if (!proxyMethodMap.containsKey(method)) {
            throw new ReactWrapperRuntimeException("You have not injected method: \"" + method + "\" already!");
        }

        JsProxyMethod proxyMethod = proxyMethodMap.get(method);


        return proxyMethod.invoke(nativeContext, paramObj);
    }

    /**
     * 获取注入接口的JSON 字符串
     * <p>
     * 格式：{
     * "对象名":{
     * "方法名":{"type":"sync"}，
     * "方法名":{"type":"async"}
     * }
     * }
     */
    public String getInjectedProperties() throws JSONException {

        JSONObject root = new JSONObject();
        for (String objName : mInjectedObjMap.keySet()) {
            JSONObject obj = new JSONObject();
            Map<String, JsProxyMethod> methodMap = mInjectedObjMap.get(objName);
            for (String methodName : methodMap.keySet()) {
                JSONObject methodInfo = new JSONObject();
                // Example: an object injected as "ui" with a sync method show gives
                // {"ui":{"show":{"type":"sync"}}}.
                methodInfo.put("type", methodMap.get(methodName).isSync() ? "sync" : "async");
                obj.put(methodName, methodInfo);
            }

            root.put(objName, obj);
        }
        return root.toString();
    }
}
