/*
 * Lazily creates and caches one instance per key class by loading a class by name through
 * reflection, so callers can reach feature code that may be absent at runtime. getFunction checks
 * the instance cache, then newFunction resolves the class through getClass, which caches both hits
 * and misses, and instantiates it with its no-arg constructor. Both maps are plain HashMaps on the
 * enum singleton, with no synchronization.
 */
package com.nd.android.sdp.im_plugin_sdk;

import android.text.TextUtils;

import java.util.HashMap;

public enum FutureManager {
    INSTANCE;

    private static final String TAG = "FutureManager";
    private HashMap<Class, Object> mFunctionInstanceMap;
    private HashMap<Class, Class> mFunctionClassMap;

    FutureManager() {
        mFunctionInstanceMap = new HashMap<>();
        mFunctionClassMap = new HashMap<>();
    }

    private Object newFunction(Class className_KEY, String instanceClassName) {
        try {
            Class functionClass = getClass(className_KEY, instanceClassName);
            // A cached miss is stored as MissingClass, so it yields null without ever
            // instantiating the marker.
            if (!(functionClass == null || functionClass.equals(MissingClass.class))) {
                Object newFunctionInstance = functionClass.newInstance();
                mFunctionInstanceMap.put(className_KEY, newFunctionInstance);
                return newFunctionInstance;
            } else {
                return null;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Class getClass(Class className_KEY, String instanceClassName) {
        // Lookups are keyed only by the key class, so a later call that passes a different class
        // name for the same key still gets the first resolved class.
        Class functionClass = mFunctionClassMap.get(className_KEY);
        if (functionClass == null) {
            try {
                functionClass = Class.forName(instanceClassName);
                mFunctionClassMap.put(className_KEY, functionClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // 记录为缺失，避免重复查找
                mFunctionClassMap.put(className_KEY, MissingClass.class);
            }
        }
        return functionClass;
    }

    public Object getFunction(Class className_KEY, String instanceClassName) {
        if (className_KEY == null || TextUtils.isEmpty(instanceClassName)) {
            return null;
        } else {
            // A failed creation is not cached, so each later call with the same key retries
            // instantiation, although the class lookup stays cached.
            Object functionClass = mFunctionInstanceMap.get(className_KEY);
            if (functionClass == null) {
                return newFunction(className_KEY, instanceClassName);
            } else {
                return functionClass;
            }
        }
    }

    private class MissingClass {
    }


}
