/*
 * Lifecycle contract for a crash capture source; CrashLoader creates each plugin with its crash
 * folder, then syncs, recycles and destroys it.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

import java.io.File;

public interface ICrashPlugin{

    void onCreate(Context context, ILoaderBridge bridge, File folder);

    void onRecycle(Context context);

    void onDestroy(Context context);

    void sync(ILoaderBridge bridge);
}
