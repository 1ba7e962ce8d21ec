/*
 * Thin static wrapper over SharedPreferences. put picks the typed editor setter from the value's
 * runtime class, and get picks the typed getter from the default value's class. Each write
 * finishes through SharedPreferencesCompat, which calls apply when it can and commit otherwise.
 * Overloads without a file name use FILE_NAME, as do clear, contains and getAll, and the millis
 * helpers store and read timestamps in that same file.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具
 */
public class SPUtils {

    private SPUtils() {
        // Throwing here means the class can be used only through its static methods, even when the
        // constructor is reached by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static final String FILE_NAME = "video_live_sp_file";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param key      key
     * @param object   object
     */
    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text, so it reads back only as a String;
            // a null value fails every instanceof test and throws here.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context 上下文
     * @param key     key
     * @param object  object
     */
    public static void put(Context context, String key, Object object) {
        put(context, FILE_NAME, key, object);
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context       上下文
     * @param fileName      文件名
     * @param key           key
     * @param defaultObject 默认值
     * @return object
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);

        // The default's class decides the getter, so get(ctx, "k", 0) calls getInt. If the stored
        // entry has another type, SharedPreferences throws ClassCastException. A null or
        // unsupported default returns null.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context       上下文
     * @param key           key
     * @param defaultObject 默认值
     * @return object
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME, key, defaultObject);
    }

    /**
     * 移除key
     *
     * @param context 上下文
     * @param key     key
     */
    public static void remove(Context context, String key) {
        remove(context, FILE_NAME, key);
    }

    /**
     * 移除key
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param key      key
     */
    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes only this key from the named file; other keys and files are untouched.
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears only FILE_NAME; files named in the fileName overloads keep their data.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     *
     * @param context 上下文
     * @param key     key
     * @return true 存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context 上下文
     * @return Map
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {

        /**
         * Resolved once, when the nested class is first loaded; null when Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return Method
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                //ignore
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply writes to disk asynchronously; if the method is missing or the call
                // throws, control falls through to the synchronous commit below.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }

            //无需处理异常返回值
            //noinspection ResultOfMethodCallIgnored
            editor.commit();
        }
    }

    public static void putCurrentMillis(Context context, String name) {
        // The value is boxed as a Long, so put stores it with putLong.
        SPUtils.put(context, name, System.currentTimeMillis());
    }

    public static long getCurrentMillis(Context context, String name) {
        // The Long default makes get use getLong, so an absent key returns 1; a value of another
        // type stored under the same key throws ClassCastException.
        return (long) SPUtils.get(context, name, new Long(1));
    }
}
