/*
 * Forwards throwables to CustomerLogReportUtils for reporting. init takes a Context but does
 * nothing with it.
 */
package com.nd.module_im.common.utils;

import android.content.Context;

import nd.sdp.android.im.core.utils.CustomerLogReportUtils;

public final class CrashReportManager {

    public static void init(Context context) {

    }

    public static void postException(Throwable e) {
        // Any Exception raised while reporting is printed and not passed on to the caller.
        try {
            CustomerLogReportUtils.reportException(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
