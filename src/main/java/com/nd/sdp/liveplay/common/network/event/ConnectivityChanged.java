package com.nd.sdp.liveplay.common.network.event;

import android.content.Context;

import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

/**
 * Posted when the connectivity status changes.
 */
public final class ConnectivityChanged {

    private final ConnectivityStatus connectivityStatus;
    private final Context context;

    public ConnectivityChanged(ConnectivityStatus connectivityStatus, Context context) {
        this.connectivityStatus = connectivityStatus;
        this.context = context;
    }

    public ConnectivityStatus getConnectivityStatus() {
        return connectivityStatus;
    }

    public Context getContext() {
        return context;
    }
}
