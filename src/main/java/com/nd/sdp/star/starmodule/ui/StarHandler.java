/*
 * Handler that forwards each message, tagged with the index given at construction, to a listener
 * held by weak reference, so a queued message does not keep the listener alive. Messages that
 * arrive after the listener has been collected are dropped.
 */
package com.nd.sdp.star.starmodule.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class StarHandler extends Handler {
    public interface HandleListener {
        void handleMessage(int what, Message msg);
    }

    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int mIndex = 0;
    private WeakReference<HandleListener> mListener;

    public StarHandler(int index, HandleListener listener){
        this.mIndex = index;
        mListener = new WeakReference<>(listener);
    }

    public StarHandler(HandleListener listener){
        mListener = new WeakReference<>(listener);
    }

    public <T> T getListener() {
        // Unchecked cast to the type the caller expects.
        return mListener == null ? null : (T) mListener.get();
    }

    @Override
    public void handleMessage(Message msg) {
        HandleListener listener = getListener();
        if (listener != null) {
            listener.handleMessage(mIndex, msg);
        }
    }
}
