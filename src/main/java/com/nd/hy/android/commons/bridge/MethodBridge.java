package com.nd.hy.android.commons.bridge;

import android.util.Log;

import com.nd.hy.android.commons.bridge.ann.ExportMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 方法桥
 *
 * 对象注册后, 其被 @ExportMethod 标注的方法可以按名字在调用线程上直接调用, 调用方不必依赖提供方的类.
 * 同名方法后注册的对象生效, 对象注销后恢复之前注册的对象.
 */
public final class MethodBridge {

    private static final String TAG = "MethodBridge";

    // 方法名 -> 已注册的方法（最后一个生效）
    private static final Map<String, List<Target>> sMethods = new ConcurrentHashMap<>();

    private MethodBridge() {
    }

    /**
     * 注册对象中被 @ExportMethod 标注的方法（包括父类中的）
     *
     * @param object 提供方法的对象
     */
    public static void registerAnnotatedClass(Object object) {
        if (object == null) {
            return;
        }
        unregisterAnnotatedClass(object);
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                ExportMethod exportMethod = method.getAnnotation(ExportMethod.class);
                if (exportMethod == null) {
                    continue;
                }
                method.setAccessible(true);
                synchronized (sMethods) {
                    List<Target> list = sMethods.get(exportMethod.name());
                    if (list == null) {
                        list = new ArrayList<>();
                        sMethods.put(exportMethod.name(), list);
                    }
                    list.add(new Target(object, method));
                }
            }
        }
    }

    /**
     * 注销对象注册的所有方法
     *
     * @param object 提供方法的对象
     */
    public static void unregisterAnnotatedClass(Object object) {
        if (object == null) {
            return;
        }
        synchronized (sMethods) {
            for (List<Target> list : sMethods.values()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).object == object) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 调用导出的方法
     *
     * @param name 方法名
     * @param args 参数
     * @return 方法的返回值; 没有注册该方法时返回 null
     * @throws RuntimeException 方法执行抛出的异常
     */
    @SuppressWarnings("unchecked")
    public static <T> T call(String name, Object... args) {
        Target target = find(name);
        if (target == null) {
            Log.w(TAG, "no method exported as " + name);
            return null;
        }
        try {
            return (T) target.method.invoke(target.object, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException("call " + name + " failed", e);
        }
    }

    /**
     * 调用导出的方法, 没有注册、出错或返回 null 时返回默认值
     *
     * @param name         方法名
     * @param defaultValue 默认值
     * @param args         参数
     */
    public static <T> T callSafe(String name, T defaultValue, Object... args) {
        try {
            T result = call(name, args);
            return result == null ? defaultValue : result;
        } catch (Exception e) {
            Log.w(TAG, "call " + name + " failed", e);
            return defaultValue;
        }
    }

    private static Target find(String name) {
        synchronized (sMethods) {
            List<Target> list = sMethods.get(name);
            return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    private static final class Target {
        final Object object;
        final Method method;

        Target(Object object, Method method) {
            this.object = object;
            this.method = method;
        }
    }
}
