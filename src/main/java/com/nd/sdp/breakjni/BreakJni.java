/*
 * Bridges Java to the breakjni-core native library: init creates the native folder and passes the
 * root, folder and core-file paths to native code, and updateBehavior pushes the recent-behaviour
 * queue to native code as Gson JSON.
 */
package com.nd.sdp.breakjni;

import com.google.gson.Gson;
import com.nd.apm.utils.LimitQueue;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;

import java.io.File;

public class BreakJni {
    static LimitQueue<String> behaviorQueue = new LimitQueue<>(5);

    static {
        // Runs on first use of the class, so the native methods are linked before any call; a
        // missing library makes class initialisation fail.
        System.loadLibrary("breakjni-core");
    }

    public static void init(String path) {
        File nativeRoot = new File(path + File.separator + CrashFileManager.getInstance().nativeFolderPath());
        if (!nativeRoot.exists()) {
            nativeRoot.mkdirs();
        }

        // For path "/h" and core file name "c" this yields "/h/c.txt".
        String coreFileName = path + File.separator + CrashFileManager.getInstance().getCoreFileName() + ".txt";

        initBreakjniNative(path + File.separator, nativeRoot.getAbsolutePath(), coreFileName);
    }

    public static void updateBehavior(String behavior) {
        behaviorQueue.offer(behavior);
        updateBehaviorNative(new Gson().toJson(behaviorQueue));

    }

    public static native void updateUid(String uid);

    private static native void initBreakjniNative(String path, String dumpFile, String coreFileName);

    private static native void updateBehaviorNative(String behavior);

    public native static long currentTimeMillis();

    public static native void makeJniCrash();
}
