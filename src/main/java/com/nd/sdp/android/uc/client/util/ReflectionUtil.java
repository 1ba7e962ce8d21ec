package com.nd.sdp.android.uc.client.util;

import java.lang.reflect.Field;

/**
 * Reads fields the object's classes do not expose.
 */
public class ReflectionUtil {

    /**
     * The value of the named field declared by the object's class or one of its superclasses,
     * null when there is no such field.
     */
    public static Object getDeclaredFieldValue(Object object, String fieldName) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
