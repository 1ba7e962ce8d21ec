package com.nd.hy.android.commons.data;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 按 @Restore 标注在对象字段与 Bundle 之间保存/恢复状态
 */
public final class RestoreUtil {

    private static final String TAG = "RestoreUtil";

    private RestoreUtil() {
    }

    /**
     * 把 Bundle 中存在的 key 写回对应字段; Bundle 为 null 时不处理
     */
    public static void loadState(Bundle bundle, Object target) {
        if (bundle == null || target == null) {
            return;
        }
        for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore == null || !bundle.containsKey(keyOf(restore, field))) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, bundle.get(keyOf(restore, field)));
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Log.w(TAG, "restore " + field.getName() + " failed", e);
                }
            }
        }
    }

    /**
     * 把标注字段的值写入 Bundle; 只保存可放入 Bundle 的类型
     */
    public static void saveState(Bundle bundle, Object target) {
        if (bundle == null || target == null) {
            return;
        }
        for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    put(bundle, keyOf(restore, field), field.get(target));
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "save " + field.getName() + " failed", e);
                }
            }
        }
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    private static String keyOf(Restore restore, Field field) {
        return restore.value().isEmpty() ? field.getName() : restore.value();
    }
}
