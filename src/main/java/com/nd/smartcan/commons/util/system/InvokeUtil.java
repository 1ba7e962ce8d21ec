package com.nd.smartcan.commons.util.system;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射调用可能不存在的组件中的方法
 */
public final class InvokeUtil {

    private static final String TAG = "InvokeUtil";

    private InvokeUtil() {
    }

    /**
     * 调用 className 中名为 methodName、参数与 args 相符的方法(非静态方法用无参构造的实例调用)
     *
     * @return 方法返回值; 类或方法不存在、调用出错时返回 null
     */
    public static Object Invoke(String className, String methodName, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(methodName) && matches(method.getParameterTypes(), args)) {
                    Object receiver = Modifier.isStatic(method.getModifiers()) ? null : clazz.newInstance();
                    return method.invoke(receiver, args);
                }
            }
            Logger.w(TAG, className + "." + methodName + " not found");
        } catch (Throwable e) {
            Logger.w(TAG, "Invoke " + className + "." + methodName + " : " + e.getMessage());
        }
        return null;
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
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
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
