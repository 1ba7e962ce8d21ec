package com.torsavio.smartbaseutils.net.network.constants;

public final class NetworkState {
    public static final String TAG = "NetworkEvents";
    /**
     * This mutable static is shared across the process and holds UNKNOWN until something assigns
     * it.
     */
    public static ConnectivityStatus status = ConnectivityStatus.UNKNOWN;
}
