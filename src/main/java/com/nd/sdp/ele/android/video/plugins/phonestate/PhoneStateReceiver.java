/*
 * Holds one shared receiver instance with a softly referenced listener and a started flag. Start
 * and stop only toggle that flag, and stop also drops the listener.
 */
package com.nd.sdp.ele.android.video.plugins.phonestate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.SoftReference;

public class PhoneStateReceiver extends BroadcastReceiver {

    public static final PhoneStateReceiver INSTANCE = new PhoneStateReceiver();

    /**
     * A soft reference lets the listener be reclaimed under memory pressure, and
     * getPhoneStateListener then returns null.
     */
    private SoftReference<PhoneStateChangeListener> mListener;

    private boolean mHasStarted = false;

    private PhoneStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void setPhoneStateListener(PhoneStateChangeListener listener) {
        mListener = new SoftReference<>(listener);
    }

    public PhoneStateChangeListener getPhoneStateListener() {
        return mListener != null && mListener.get() != null ? mListener.get() : null;
    }


    public void start(Context content) {
        if (mHasStarted) {
            return;
        }
        // 仅记录启动状态，不动态注册广播
        mHasStarted = true;

    }

    /**
     * After stop, the listener stays null until setPhoneStateListener is called again.
     */
    public void stop(Context context) {
        if (mHasStarted) {
            mHasStarted = false;
        }

        if (mListener != null) {
            mListener.clear();
            mListener = null;
        }
    }

}
