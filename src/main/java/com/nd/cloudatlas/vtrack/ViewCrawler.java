/*
 * Owns the background side of tracking. The constructor creates the shared EditState, ViewSnapshot
 * and event listener. It also starts a dedicated HandlerThread for a ViewCrawlerHandler and
 * registers lifecycle callbacks that feed EditState. The package-level calls only post messages,
 * so snapshot capture and binding updates run one at a time on that thread. release undoes both
 * the thread and the callback registration.
 */
package com.nd.cloudatlas.vtrack;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.log.LogProxy;

import java.util.List;

/**
 * 根据接入数据采集数据
 */
class ViewCrawler {

    /**
     * Message codes read by ViewCrawlerHandler.handleMessage; any other value is only logged
     * there.
     */
    static final int MSG_CAPTURE_SNAPSHOT = 1;
    static final int MSG_HANDLE_BINDING_EVENTS = 2;
    static final int MSG_HANDLE_EDITOR_EVENTS = 3;
    /**
     * Minimum gap, in milliseconds, between accepted snapshot requests.
     */
    private static final long MIN_SNAPSHOT_INTERVAL = 5 * 1000;

    private Context mContext;

    EditState mEditState;
    ViewSnapshot mSnapshot;
    OnEventListener mOnEventListener;
    private ViewCrawlerHandler mViewCrawlerHandler;
    private VTrackLifecycleCallbacks mVTrackLifecycleCallbacks;

    /**
     * Starting at 0 lets the first request pass once the device has been up at least five seconds,
     * since elapsedRealtime counts from boot.
     */
    private long mLastSnapshotTime = 0;

    ViewCrawler(Context context) {
        if (context == null) {
            LogProxy.e("应用Context为空！！！");
            return;
        }
        mContext = context.getApplicationContext();
        mEditState = new EditState();
        mSnapshot = new ViewSnapshot();
        mOnEventListener = new VTrackEventTracker();

        final HandlerThread handlerThread =
                new HandlerThread(ViewCrawler.class.getCanonicalName());
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        // The thread keeps running until release quits its looper.
        handlerThread.start();
        mViewCrawlerHandler = new ViewCrawlerHandler(this, handlerThread.getLooper());
        mVTrackLifecycleCallbacks = new VTrackLifecycleCallbacks(this);
        // The cast relies on getApplicationContext returning the Application.
        if (mContext != null) {
            ((Application) mContext).registerActivityLifecycleCallbacks(mVTrackLifecycleCallbacks);
        }
    }

    void captureSnapshot() {
        final long timeNow = SystemClock.elapsedRealtime();
        // Example: a request accepted at 10000 ms and another at 13000 ms gives 3000 < 5000, so
        // the second is dropped and mLastSnapshotTime stays 10000.
        if (timeNow - mLastSnapshotTime < MIN_SNAPSHOT_INTERVAL) {
            LogProxy.w("再次获取屏幕快照截图的时间间隔小于" + MIN_SNAPSHOT_INTERVAL + "ms");
            return;
        }
        if (mViewCrawlerHandler.isCapturingSnapshot()) {
            LogProxy.w("当前正在获取屏幕截图和数据，不要重复获取");
            return;
        }
        mViewCrawlerHandler.sendMessage(MSG_CAPTURE_SNAPSHOT, null);
        // Updated only after a message is posted, so rejected calls don't push the window forward.
        mLastSnapshotTime = timeNow;
    }

    void setEventBindings(List<BindingEvent> bindingEvents) {
        mViewCrawlerHandler.sendMessage(MSG_HANDLE_BINDING_EVENTS, bindingEvents);
    }

    void setEditorBindings(List<BindingEvent> bindingEvents) {
        mViewCrawlerHandler.sendMessage(MSG_HANDLE_EDITOR_EVENTS, bindingEvents);
    }

    void release() {
        if (mViewCrawlerHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // quitSafely lets messages that are already due finish before the thread stops;
                // quit discards pending ones.
                mViewCrawlerHandler.getLooper().quitSafely();
            } else {
                mViewCrawlerHandler.getLooper().quit();
            }
            mViewCrawlerHandler = null;
        }
        if (mVTrackLifecycleCallbacks != null) {
            ((Application) mContext).unregisterActivityLifecycleCallbacks(mVTrackLifecycleCallbacks);
            mVTrackLifecycleCallbacks = null;
        }
    }

}
