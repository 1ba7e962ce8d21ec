package com.nd.sdp.android.common.ndcamera.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread of the camera page for decoding and file work.
 */
public final class WorkerHandler {

    private static Handler sHandler;

    private WorkerHandler() {
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("NdCameraWorker");
            thread.setDaemon(true);
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void run(Runnable action) {
        handler().post(action);
    }
}
