package com.nd.sdp.im.common.utils.reflect;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers. The create* methods print what went wrong and return null instead of
 * throwing.
 */
public final class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    private ReflectUtils() {
    }

    /**
     * A new instance of the class given (or of the class of the object given) through the first
     * constructor whose parameters accept the arguments.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createByConstructor(Object classOrObject, Object... args) {
        if (classOrObject == null) {
            return null;
        }
        Class<?> clazz = classOrObject instanceof Class ? (Class<?>) classOrObject : classOrObject.getClass();
        Object[] params = args == null ? new Object[0] : args;
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), params)) {
                try {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(params);
                } catch (Exception e) {
                    Log.w(TAG, "createByConstructor " + clazz.getName() + ": " + e);
                    return null;
                }
            }
        }
        Log.w(TAG, "createByConstructor: no constructor of " + clazz.getName() + " takes " + params.length + " args");
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    public static Object createNoArgumentInstanceFromClass(Class<?> clazz) {
        return createByConstructor(clazz);
    }

    public static Object createInstanceByName(String className) {
        try {
            return createByConstructor(Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "createInstanceByName: " + className + " not found");
            return null;
        }
    }

    /**
     * The first type argument of the nearest generic superclass of clazz, e.g. Foo for
     * {@code class Bar extends Base<Foo>}; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getTypicalClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<T>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return null;
    }

    /**
     * Writes a field by name, looked up in the object's class and its superclasses; false when
     * there is no such field or it cannot be written.
     */
    public static boolean setValue(Object obj, String fieldName, Object value) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(obj, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.w(TAG, "setValue " + fieldName + ": " + e);
                return false;
            }
        }
        return false;
    }
}
