/*
 * Static helpers that walk a Context's wrapper chain through getBaseContext, either to find the
 * first wrapper of a given type or to reach the innermost base and check that it exists.
 */
package com.nd.android.skin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * 是否包装类中包含activity的context
     *
     * @param context 要被判断的context
     * @return 是true，否false
     */
    public static boolean isActivity(Context context) {
        return getBaseByType(context, Activity.class) != null;
    }

    /**
     * 是否包装类中包含application的context
     *
     * @param context 要被判断的context
     * @return 是true，否false
     */
    public static boolean isApplication(Context context) {
        return getBaseByType(context, Application.class) != null;
    }

    /**
     * 是否包装类中包含指定的context
     *
     * @param context 要被判断的context
     * @param type    指定的context类型
     * @param <T>     {@link Context} or {@link Context}'s subclass
     * @return 符合context对象实例或null
     */
    public static <T> T getBaseByType(Context context, Class<T> type) {
        Context baseContext = context;
        if (baseContext == null || type == null) return null;
        // Wrappers are tested from the outermost inward and the first match is returned; the loop
        // stops at the first non-wrapper without testing it, so a base context that is not a
        // ContextWrapper is never returned.
        while (baseContext instanceof ContextWrapper) {
            if (type.isAssignableFrom(baseContext.getClass())) {
                // The isAssignableFrom check above makes this unchecked cast hold for the returned
                // object.
                return (T) baseContext;
            } else {
                ContextWrapper wrapper = (ContextWrapper) baseContext;
                baseContext = wrapper.getBaseContext();
            }
        }
        return null;
    }

    /**
     * 检查一个包装类中最底层的contextImpl,当没有该类型时，证明context（Application的context）未被attach
     *
     * @param context 要被判断的context
     * @return 是true，否false
     */
    public static boolean isAttachedContextImpl(Context context) {
        Context baseContext = context;
        // Unwraps every layer down to the first object that is not a ContextWrapper, which is null
        // when some wrapper has no base attached yet.
        while (baseContext instanceof ContextWrapper) {
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        if (baseContext == null) {
            return false;
        }
        return true;
    }
}
