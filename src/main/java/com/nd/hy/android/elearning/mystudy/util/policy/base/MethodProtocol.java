/*
 * Base class for one callable target of a facade. Each call is logged with its parameters, and the
 * activity variant also stores the activity for subclasses to use. Subclasses supply getCmpUri.
 * Those that override the call methods invoke super first so the log line is still written.
 */
package com.nd.hy.android.elearning.mystudy.util.policy.base;

import android.app.Activity;
import android.util.Log;

import com.nd.hy.android.elearning.mystudy.util.policy.inf.IMethodProtocol;

public abstract class MethodProtocol implements IMethodProtocol {

    private static final String TAG = "MethodProtocol";
    /**
     * Set only by doAPICallWithActivity and kept afterwards, so any later doAPICall on the same
     * instance is logged as the activity variant.
     */
    protected Activity activity;

    @Override
    public void doAPICall(String... params) {
        printLog(params);
    }

    public void doAPICallWithActivity(Activity activity, String... params) {
        this.activity = activity;
        printLog(params);
    }


    /**
     * With no params the log reads ".doAPICall() call. params:[]". With params "a","b" it reads
     * ".doAPICall() call. params:[a,b]".
     */
    private void printLog(String[] params) {
        StringBuilder builder = new StringBuilder();
        if (activity != null) {
            builder.append(".doAPICallWithActivity() call.");
            builder.append("activity:");
            builder.append(activity.getClass().getSimpleName());
            builder.append(",");
        } else {
            builder.append(".doAPICall() call.");
        }
        String paramsStr = "";
        // The empty-array case is skipped, so substring never sees a negative end.
        if (params.length > 0) {
            StringBuilder paramsBuilder = new StringBuilder();
            for (String param : params) {
                paramsBuilder.append(param);
                paramsBuilder.append(",");
            }
            // Each param is followed by a comma, so the last character is cut off: "a,b," becomes
            // "a,b".
            paramsStr = paramsBuilder.substring(0, paramsBuilder.length() - 1);
            paramsBuilder.setLength(0);
        }
        builder.append(" params:[");
        builder.append(paramsStr);
        builder.append("]");
        Log.i(TAG, builder.toString());
    }
}
