/*
 * Wraps the application context of whatever Context it gets, even an Activity, and supplies a
 * Handler bound to the main looper.
 */
package com.nd.ent.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

public class VitaContext extends ContextWrapper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VitaContext(Context base) {
        super(base.getApplicationContext());
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }
}
