package com.nd.sdp.liveplay.common.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.liveplay.common.network.NetworkEvents;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.constants.NetworkState;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;

/**
 * Receiver base that posts events to the bus on the main thread.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    private final NetworkEvents.BusWrapper busWrapper;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseBroadcastReceiver(NetworkEvents.BusWrapper busWrapper, Context context) {
        this.busWrapper = busWrapper;
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * True when the status equals the last one posted, so nothing should be posted.
     */
    protected boolean statusNotChanged(ConnectivityStatus connectivityStatus) {
        return NetworkState.status == connectivityStatus;
    }

    /**
     * Records the status and posts a ConnectivityChanged for it.
     */
    protected void postConnectivityChanged(ConnectivityStatus connectivityStatus) {
        NetworkState.status = connectivityStatus;
        postFromAnyThread(new ConnectivityChanged(connectivityStatus, context));
    }

    protected void postFromAnyThread(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            busWrapper.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    busWrapper.post(event);
                }
            });
        }
    }
}
