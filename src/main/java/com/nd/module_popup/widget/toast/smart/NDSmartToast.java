/*
 * Static entry point for the smart toast, which forwards every call to the ToastDelegate
 * singleton. That singleton owns the type show manager and creates the setting objects. dismiss
 * checks isTypeShowing first and skips the manager call when nothing is showing. The resource
 * overload resolves the string through Utils before showing it.
 */
package com.nd.module_popup.widget.toast.smart;

import com.nd.module_popup.widget.toast.smart.core.Utils;

public final class NDSmartToast {

    private NDSmartToast() {
    }

    public static void info(CharSequence content, int duration) {
        ToastDelegate.get().getTypeShowManager().info(content, duration);
    }

    public static void info(int resId, int duration) {
        info(Utils.getStringFromRes(resId), duration);
    }

    public static boolean isShowing() {
        return ToastDelegate.get().isTypeShowing();
    }

    public static void dismiss() {
        if (ToastDelegate.get().isTypeShowing()) {
            ToastDelegate.get().getTypeShowManager().dismiss();
        }
    }

    /**
     * Config ShowType
     */
    public static ITypeToastSetting typeSetting() {
        return ToastDelegate.get().createTypeSetting();
    }

    public static IGlobalSetting globalSetting() {
        return ToastDelegate.get().createGlobalSetting();
    }
}
