package com.nd.hy.android.course.download.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity while a download screen is shown: start() registers one receiver (counted, so
 * nested screens share it), stop() unregisters it after the last screen; every listener gets the new
 * NetworkType when it changes.
 */
public class NetworkChangeMonitor {

    private static final NetworkChangeMonitor INSTANCE = new NetworkChangeMonitor();

    private final List<OnNetworkChangeListener> mListeners = new ArrayList<>();
    private BroadcastReceiver mReceiver;
    private NetworkType mLastType;
    private int mStartCount;

    public static NetworkChangeMonitor get() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        if (context == null) {
            return;
        }
        mStartCount++;
        if (mReceiver != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        mLastType = NetworkUtil.getConnectivityStatus(appContext);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkType type = NetworkUtil.getConnectivityStatus(appContext);
                if (type != mLastType) {
                    mLastType = type;
                    notifyChange(type);
                }
            }
        };
        appContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void stop(Context context) {
        if (context == null || mReceiver == null) {
            return;
        }
        if (--mStartCount > 0) {
            return;
        }
        mStartCount = 0;
        try {
            context.getApplicationContext().unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // already unregistered
        }
        mReceiver = null;
    }

    public synchronized void addListener(OnNetworkChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(OnNetworkChangeListener listener) {
        mListeners.remove(listener);
    }

    private void notifyChange(NetworkType type) {
        List<OnNetworkChangeListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (OnNetworkChangeListener listener : listeners) {
            listener.onChange(type);
        }
    }
}
