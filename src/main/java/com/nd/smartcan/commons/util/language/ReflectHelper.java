package com.nd.smartcan.commons.util.language;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射辅助
 */
public final class ReflectHelper {

    private static final String TAG = "ReflectHelper";

    private ReflectHelper() {
    }

    /**
     * 按类名加载类, 找不到时返回 null
     */
    public static Class<?> getClass(String className) {
        if (className == null || className.trim().length() == 0) {
            return null;
        }
        try {
            return Class.forName(className.trim());
        } catch (Throwable e) {
            Logger.w(TAG, "getClass " + className + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * 用无参构造创建实例, 失败时返回 null
     */
    public static Object getClassInstance(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Throwable e) {
            Logger.w(TAG, "getClassInstance " + clazz.getName() + " : " + e.getMessage());
            return null;
        }
    }

    /**
     * 查找方法(含父类中非 public 的), 找不到时返回 null
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null || name == null) {
            return null;
        }
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                    // 继续在父类中查找
                }
            }
            return null;
        }
    }

    /**
     * 调用方法, 方法自身抛出的异常包装成 RuntimeException 抛出
     */
    public static Object invoke(Method method, Object receiver, Object... args) {
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new RuntimeException(cause.getMessage(), cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 取父类的第 index 个泛型参数, 取不到时返回 Object.class
     */
    public static Class getSuperClassGenericType(Class clazz, int index) {
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index < 0 || index >= params.length || !(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }
}
