package com.nd.sdp.star.starmodule.util;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance per class for the process, made through the class's no-arg constructor (private
 * ones included).
 */
public class ContextInstanceFactory {
    private static final Map<Class<?>, Object> sInstances = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> cls) {
        Object instance = sInstances.get(cls);
        if (instance == null) {
            try {
                Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("can not create " + cls.getName(), e);
            }
            sInstances.put(cls, instance);
        }
        return (T) instance;
    }
}
