/*
 * Chooses between two core service implementations by platform level: when
 * AndroidBuild.isLowAndroidO() is true each call goes to the static methods of CoreService,
 * otherwise to the CoreHighService singleton. The four entry points, bind, unBind, start and stop,
 * apply the same check and log the chosen path at warning level before forwarding the same
 * arguments.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.Context;

import com.nd.sdp.im.AndroidBuild;
import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class CompatCoreService {


    private static final String			TAG	= "CompatCoreService";


    /**
     * On the CoreHighService path a null context or conn makes the call do nothing.
     */
    public static void bind(Context context, CoreServiceConnection conn) {
        if (AndroidBuild.isLowAndroidO()) {
            IMLogger.w(TAG, "current is low than Android O , bind by CoreService");
            CoreService.bind(context, conn);
        }else {
            IMLogger.w(TAG, "current is below than Android O , bind by CoreHighService");
            // getInstance creates the singleton on first call, so repeated binds reuse its binder
            // and receiver state.
            CoreHighService.getInstance().bind(context, conn);
        }
    }

    public static void unBind(Context context, CoreServiceConnection conn) {
        if (AndroidBuild.isLowAndroidO()) {
            IMLogger.w(TAG, "current is low than Android O , unBind by CoreService");
            CoreService.unBind(context, conn);
        }else {
            IMLogger.w(TAG, "current is below than Android O , unBind by CoreHighService");
            CoreHighService.getInstance().unBind(context, conn);
        }
    }

    public static void stop(Context context) {
        if (AndroidBuild.isLowAndroidO()) {
            IMLogger.w(TAG, "current is low than Android O , stop by CoreService");
            CoreService.stop(context);
        }else {
            IMLogger.w(TAG, "current is below than Android O , stop by CoreHighService");
            CoreHighService.getInstance().stop(context);
        }
    }


    public static void start(Context context) {
        if (AndroidBuild.isLowAndroidO()) {
            IMLogger.w(TAG, "current is low than Android O , start by CoreService");
            CoreService.start(context);
        }else {
            IMLogger.w(TAG, "current is below than Android O , start by CoreHighService");
            CoreHighService.getInstance().start(context);
        }
    }
}
