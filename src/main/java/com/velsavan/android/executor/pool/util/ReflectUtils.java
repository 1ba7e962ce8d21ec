package com.velsavan.android.executor.pool.util;

import java.lang.reflect.Field;

/**
 * 反射相关
 */
public class ReflectUtils {

    /**
     * 更新数值
     *
     * @param field the field name of class
     * @param value the val should be setting to field
     */
    public static void resetField(Object owner, String field, Object value) {
        try {
            // Only fields declared on the runtime class itself are found, not inherited ones. On
            // failure the error is printed and the field is left unchanged.
            Field tmp = owner.getClass().getDeclaredField(field);
            tmp.setAccessible(true);
            tmp.set(owner, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段路径逐层获取值, 任一层为空时返回 null
     */
    public static  <T> T getFiled(Object owner, String... field) {
        // Each name is resolved on the previous result, so ("a", "b") reads owner.a.b.
        for (String str : field) {
            // A single String argument resolves to the one-name overload, not back to this method.
            owner = getFiled(owner, str);
            if (owner == null) return null;
        }
        return (T) owner;
    }

    /**
     * 获取{@link Class#getDeclaredField(String)}对应的字段值,
     * 找不到时尝试 "val$" 前缀的字段
     *
     * @param owner 需要获取的对象
     * @param field 字段名称
     * @return 获取的字段
     */
    public static <T> T getFiled(Object owner, String field) {
        try {
            Field tmp = owner.getClass().getDeclaredField(field);
            tmp.setAccessible(true); // 会改变访问权限..
            @SuppressWarnings("unchecked")
            T obj = (T) tmp.get(owner);
            return obj;
        } catch (NoSuchFieldException e) {
            // A missing field is retried once with a "val$" prefix. A second miss returns null.
            if (!field.startsWith("val$")) return getFiled(owner, "val$" + field);
            else e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
