/*
 * Shows short toasts through NDToastManager. The overloads that take a Context use its application
 * context and do nothing when that context is null. The others use the application context from
 * AppFactory.
 */
package com.nd.richeditor.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

public class ToastUtils {

    public static void display(Context context, String msg) {
        if (context == null) {
            return;
        }

        // Using the application context means the toast does not keep a reference to an Activity
        // passed in by the caller.
        Context applicationContext = context.getApplicationContext();
        NDToastManager.showToast(applicationContext, msg, Toast.LENGTH_SHORT);
    }

    public static void display(Context context, int msgId) {
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        NDToastManager.showToast(applicationContext, msgId, Toast.LENGTH_SHORT);
    }

    /**
     * Has no null check, so it depends on AppFactory already holding an application context.
     */
    public static void display(int msgId) {
        Context sApplicationContext = AppFactory.instance().getApplicationContext();
        NDToastManager.showToast(sApplicationContext, msgId, Toast.LENGTH_SHORT);
    }

    public static void display(String msg) {
        Context sApplicationContext = AppFactory.instance().getApplicationContext();
        NDToastManager.showToast(sApplicationContext, msg, Toast.LENGTH_SHORT);
    }
}
