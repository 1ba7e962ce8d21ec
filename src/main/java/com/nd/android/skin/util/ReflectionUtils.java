package com.nd.android.skin.util;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 反射相关的辅助方法
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * Creates className through its no-argument constructor. If that class is missing or cannot be
     * created, the fallback class is created instead.
     *
     * @param className 要创建的类名
     * @param fallback  创建失败时使用的类
     * @return 新的实例，两者都创建失败时返回null
     */
    public static Object create(String className, Class<?> fallback) {
        try {
            return newInstance(Class.forName(className));
        } catch (Exception e) {
            Log.w("ReflectionUtils", "create " + className + " failed, use " + fallback + ": " + e);
        }
        try {
            return newInstance(fallback);
        } catch (Exception e) {
            Log.e("ReflectionUtils", "create " + fallback + " failed: " + e);
            return null;
        }
    }

    private static Object newInstance(Class<?> clazz) throws Exception {
        Constructor<?> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * 查找对象的字段，从对象的类开始逐级向父类查找
     *
     * @return 找到的字段，未找到时返回null
     */
    public static Field getDeclaredField(Object object, String fieldName) {
        Class<?> clazz = object.getClass();
        while (clazz != null && clazz != Object.class) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 给对象的字段赋值，字段不存在或赋值失败时不做任何事
     */
    public static void setFieldValue(Object object, String fieldName, Object value) {
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
