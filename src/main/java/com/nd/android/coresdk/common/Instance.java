package com.nd.android.coresdk.common;

import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.singleInstanceInterface.Destroyable;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ChatLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one instance per class for the SDK's singletons, made through the class's no-argument
 * constructor (private ones too) on first use.
 * <p>
 * clear() runs when the user signs out: SingleInstantiatable instances stay, Clearable ones get
 * clear() and stay, Removable ones get logout() and Destroyable ones onDestroy() and are
 * forgotten, as is every other instance.
 */
public final class Instance {
    private static final String TAG = "Instance";
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();

    private Instance() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Object instance = sInstances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (clazz) {
            instance = sInstances.get(clazz);
            if (instance == null) {
                instance = create(clazz);
                if (instance == null) {
                    return null;
                }
                sInstances.put(clazz, instance);
            }
        }
        return (T) instance;
    }

    private static Object create(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            ChatLog.w(TAG, "can not create " + clazz.getName() + ": " + e);
            throw new IllegalStateException("can not create " + clazz.getName(), e);
        }
    }

    public static void clear() {
        List<Class<?>> classes = new ArrayList<>(sInstances.keySet());
        for (Class<?> clazz : classes) {
            Object instance = sInstances.get(clazz);
            if (instance == null || instance instanceof SingleInstantiatable) {
                continue;
            }
            try {
                if (instance instanceof Clearable) {
                    ((Clearable) instance).clear();
                    continue;
                }
                if (instance instanceof Removable) {
                    ((Removable) instance).logout();
                }
                if (instance instanceof Destroyable) {
                    ((Destroyable) instance).onDestroy();
                }
            } catch (Exception e) {
                ChatLog.w(TAG, "clear " + clazz.getName() + " failed: " + e);
            }
            sInstances.remove(clazz);
        }
    }
}
