/*
 * Java crash capture: onCreate stores the bridge in a static field and initialises AppCrashHandler
 * with the crash folder, while sync swaps in a newer non-null bridge. Other code reads the bridge
 * through getBridge; recycle and destroy do nothing.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

import java.io.File;

public class JavaCrashPlugin implements ICrashPlugin {

    private static ILoaderBridge bridge;

    @Override
    public void onCreate(Context context, ILoaderBridge bridge, File folder) {
        if(context != null && bridge != null ){
            JavaCrashPlugin.bridge = bridge;
            //-------加载异常捕获----------
            AppCrashHandler.getInstance().init(context, folder);
        }
    }

    @Override
    public void onRecycle(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    @Override
    public void sync(ILoaderBridge bridge) {
        if(bridge != null){
            JavaCrashPlugin.bridge = bridge;
        }
    }

    /**
     * Returns null until onCreate or sync has stored a non-null bridge.
     */
    public static ILoaderBridge getBridge(){
        return bridge;
    }

}
