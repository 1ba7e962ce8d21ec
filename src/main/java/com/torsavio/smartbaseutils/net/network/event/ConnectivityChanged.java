package com.torsavio.smartbaseutils.net.network.event;

import android.content.Context;

import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;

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
