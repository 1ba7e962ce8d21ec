/*
 * Wraps JobInfo.Builder.setPersisted with logging and a null check, and returns the same builder
 * so calls can be chained.
 */
package com.nd.smartcan.appfactory.extend.permission.boot;

import android.app.job.JobInfo;
import android.util.Log;

public class ApfJobBootPermission {
    private static final String TAG = ApfJobBootPermission.class.getSimpleName();

    public static JobInfo.Builder setApfPersisted(JobInfo.Builder builder, boolean isPersisted) {
        // A null builder is logged and returned as null, so the caller must still check the
        // result.
        if (builder == null) {
            Log.w(TAG, "setApfPersisted builder is null");
            return builder;
        }
        Log.w(TAG, "setApfPersisted isPersisted :" + isPersisted);
        builder.setPersisted(isPersisted);
        return builder;
    }
}
