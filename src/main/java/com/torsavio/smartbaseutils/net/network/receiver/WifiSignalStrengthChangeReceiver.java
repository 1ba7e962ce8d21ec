package com.torsavio.smartbaseutils.net.network.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.torsavio.smartbaseutils.net.network.NetworkEvents;
import com.torsavio.smartbaseutils.net.network.event.WifiSignalStrengthChanged;

public final class WifiSignalStrengthChangeReceiver extends BaseBroadcastReceiver {
    private Context context;
    public WifiSignalStrengthChangeReceiver(NetworkEvents.BusWrapper busWrapper, Context context) {
        super(busWrapper, context);
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.startScan();
        onPostReceive();
    }

    /**
     * The event is built with the constructor's context, not the context passed to onReceive.
     */
    public void onPostReceive() {
        postFromAnyThread(new WifiSignalStrengthChanged(this.context));
    }
}
