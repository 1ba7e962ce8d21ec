/*
 * Crash plugin that starts the native bridge: onCreate initialises BreakJni under the home
 * directory, sync refreshes the uid from a new bridge, and the bridge sits in a static field
 * shared by all instances.
 */
package com.nd.sdp.breakjni;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.crashmonitor.ICrashPlugin;

import java.io.File;

public class JniCrashPlugin implements ICrashPlugin {
    private static ILoaderBridge bridge;

    @Override
    public void onCreate(Context context, ILoaderBridge loaderBridge, File homeDir) {
        if (context != null && loaderBridge != null) {
            bridge = loaderBridge;
            BreakJni.init(homeDir.getAbsolutePath());
        }
        // Uses the static bridge, so one from an earlier onCreate or sync still supplies the uid
        // when this call's loaderBridge is null.
        if (bridge != null) {
            BreakJni.updateUid(bridge.getPlutoApmConfig().getUid());
        }
        BreakJni.updateBehavior("App start...");

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void onRecycle(Context context) {

    }

    @Override
    public void sync(ILoaderBridge loaderBridge) {
        if (loaderBridge != null) {
            bridge = loaderBridge;
            BreakJni.updateUid(bridge.getPlutoApmConfig().getUid());
        }
    }
}
