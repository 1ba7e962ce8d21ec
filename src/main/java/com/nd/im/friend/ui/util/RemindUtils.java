/*
 * Enum singleton that shows short messages as toasts on the main thread from any caller thread.
 * One Toast is created on first use and then reused, so a new message replaces the text of the
 * shown one instead of queuing behind it.
 */
package com.nd.im.friend.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public enum RemindUtils {
    instance;
    /**
     * Posting to the main looper lets callers on background threads show toasts.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Toast toast = null;

    /**
     * Lock guarding creation and reuse of the shared toast.
     */
    private Object synObj = new Object();

    public void showMessage(final Context context, final String msg) {

        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public void showMessage(final Context context, final int resId) {

        // An Activity is swapped for its application context. Messages given by resource id are
        // shown with LENGTH_LONG, while the plain string overload uses LENGTH_SHORT.
        Context localContext = context instanceof Activity ? context.getApplicationContext() : context;
        String locaMsg = localContext.getApplicationContext().getResources().getString(resId);
        showMessage(localContext, locaMsg, Toast.LENGTH_LONG);
    }

    public void showMessage(final Context context, final String msg, final int len) {
        // A null message is dropped; an empty string is still shown.
        if (msg == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized(synObj) {
                    if (toast != null) {
                        // On API level 14 and below, the current toast is cancelled before it is
                        // reused.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            toast.cancel();
                        }
                        toast.setText(msg);
                        toast.setDuration(len);
                    } else {
                        // The first toast is built on the application context when given an
                        // Activity, so the cached toast does not refer to that Activity.
                        Context localContext = context instanceof Activity ?
                                context.getApplicationContext().getApplicationContext()
                                : context;
                        toast = Toast.makeText(localContext, msg, len);
                    }
                    toast.show();
                }
            }
        });}

}
