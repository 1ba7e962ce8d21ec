/*
 * Reflection helpers that check whether classes are on the classpath and read private instance
 * fields by name, either singly or along a chain. They return null instead of throwing when a
 * class or field is absent. The class also holds a process-wide on/off flag.
 */
package com.velsavan.android.executor.pool.util;

import java.lang.reflect.Field;

public class SupportUtils {
    public static final String UI_ACTIVITY = "com.velsavan.android.executor.pool.ui.ThreadActivity";

    /**
     * Static and shared by the whole process; starts enabled.
     */
    private static boolean sHoopEnabled = true;


    public static boolean isHoopEnabled() {
        return sHoopEnabled;
    }

    public static void setHoopEnabled(boolean inEnabled) {
        sHoopEnabled = inEnabled;
    }

    /**
     * Class.forName loads and initializes the class with the caller's loader, so its static
     * initializers run; only ClassNotFoundException is caught.
     */
    public static boolean hasClass(String inClassName) {
        boolean value = false;
        try {
            if (Class.forName(inClassName) != null) {
                value = true;
            }
        } catch (ClassNotFoundException ignored) {

        }
        return value;
    }

    public static Class getUiClass() {
        Class realValue = null;
        try {
            realValue = Class.forName(UI_ACTIVITY);
            if (realValue != null) {
                return realValue;
            }
        } catch (ClassNotFoundException e) {
        }
        return null;
    }


    public static boolean hasUsePoolUi() {
        return hasClass(UI_ACTIVITY);
    }

    public static boolean hasUseRxJava() {
        return hasClass("rx.plugins.RxJavaPlugins");
    }

    public static boolean hasSdpReporter() {
        return hasClass("com.nd.android.exception.BusinessException") && hasClass("com.nd.android.exception.ExceptionReporter");
    }

    /**
     * Looks only at fields declared by the runtime class, not inherited ones, so an inherited
     * field gives null. Because the cast is unchecked, a wrong T fails at the caller's assignment.
     */
    public static <T> T getFiled(Object command, final String key) {
        if (command == null || key == null) {
            return null;
        }
        try {
            Field field = command.getClass().getDeclaredField(key);
            field.setAccessible(true);
            return (T) field.get(command);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {

        }
        return null;
    }

    /**
     * Applies getFiled once per key, and a null at any step returns null. With no keys, command is
     * returned unchanged. Example: the keys "child", "actual" read command.child.actual.
     */
    public static <T> T getFiledDeep(Object command, String... keys) {
        if (command == null || keys == null) {
            return null;
        }
        for (String key : keys) {
            if (command == null) {
                break;
            }
            command = getFiled(command, key);
        }

        if (command == null) {
            return null;
        }

        return (T) command;
    }

    public static String getFieldInfo(Object object, String key) {
        Object value = getFiled(object, key);
        // Gives the value's class description, such as "class java.lang.String", or "null".
        return value == null ? "null" : value.getClass().toString();
    }

}
