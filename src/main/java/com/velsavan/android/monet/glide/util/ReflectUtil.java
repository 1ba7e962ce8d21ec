/*
 * Reads and writes a named field of an object by reflection, turning off access checks first.
 */
package com.velsavan.android.monet.glide.util;

import com.velsavan.android.monet.core.MonetLogger;

import java.lang.reflect.Field;

/**
 * Reflect utility
 */
public class ReflectUtil {

    public static <T> T getField(Object target, String field) {
        try {
            Class<?> clazz = target.getClass();
            // getDeclaredField searches only the object's runtime class, so a field declared in a
            // superclass is not found and null is returned.
            Field target$field = clazz.getDeclaredField(field);
            target$field.setAccessible(true);
            // The cast is unchecked, so a mismatched T fails at the caller's assignment rather
            // than here.
            return (T) target$field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    public static void setField(Object target, String field, Object value) {
        try {
            Class<?> clazz = target.getClass();
            Field target$field = clazz.getDeclaredField(field);
            target$field.setAccessible(true);
            target$field.set(target, value);
        } catch (NoSuchFieldException e) {
            MonetLogger.w("setField", e);
        } catch (IllegalAccessException e) {
            MonetLogger.w("setField", e);
        }
    }
}
