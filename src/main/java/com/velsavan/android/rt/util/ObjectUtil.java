/*
 * Reads a field by name through reflection. It returns null when the field is missing or cannot be
 * accessed.
 */
package com.velsavan.android.rt.util;

import java.lang.reflect.Field;

/**
 * 反射相关
 *
 */
final public class ObjectUtil {
    public static Object getField(Object instance, String fieldName) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones.
            Field field = instance.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(instance);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
