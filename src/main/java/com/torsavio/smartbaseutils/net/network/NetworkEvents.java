package com.torsavio.smartbaseutils.net.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.torsavio.smartbaseutils.net.network.receiver.InternetConnectionChangeReceiver;
import com.torsavio.smartbaseutils.net.network.receiver.NetworkConnectionChangeReceiver;
import com.torsavio.smartbaseutils.net.network.receiver.WifiSignalStrengthChangeReceiver;

public final class NetworkEvents {

    public interface BusWrapper {

        void post(Object event);

        void register(Object object);

        void unregister(Object object);
    }
    private final Context context;
    private BusWrapper busWrapper;
    private final NetworkConnectionChangeReceiver networkConnectionChangeReceiver;
    private final InternetConnectionChangeReceiver internetConnectionChangeReceiver;
    private final WifiSignalStrengthChangeReceiver wifiSignalStrengthChangeReceiver;
    private boolean wifiAccessPointsScanEnabled = false;

    /**
     * Both arguments are required, and a null one throws IllegalArgumentException with the given
     * message. All three receivers share this bus and context.
     */
    public NetworkEvents(Context context, BusWrapper busWrapper) {
        checkNotNull(context, "context == null");
        checkNotNull(busWrapper, "busWrapper == null");

        this.context = context;
        this.busWrapper = busWrapper;
        this.networkConnectionChangeReceiver = new NetworkConnectionChangeReceiver(busWrapper, context,
                new NetworkChecker(context));
        this.internetConnectionChangeReceiver = new InternetConnectionChangeReceiver(busWrapper, context);
        this.wifiSignalStrengthChangeReceiver = new WifiSignalStrengthChangeReceiver(busWrapper, context);
    }

    /**
     * This takes effect only before register(). unregister() reads the same flag, so it must not
     * change between the two calls.
     */
    public NetworkEvents enableWifiScan() {
        wifiAccessPointsScanEnabled = true;
        return this;
    }

    public NetworkEvents enableInternetCheck() {
        networkConnectionChangeReceiver.enableInternetCheck();
        return this;
    }

    /**
     * Receivers are registered before the context is subscribed to the bus. Wi-Fi receiver
     * registration and the scan happen only when scanning was enabled.
     */
    public void register() {
        registerNetworkConnectionChangeReceiver();
        registerInternetConnectionChangeReceiver();

        if (this.wifiAccessPointsScanEnabled) {
            registerWifiSignalStrengthChangeReceiver();
            WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
            // One scan starts right away. Later scans are started by
            // WifiSignalStrengthChangeReceiver on each signal change.
            wifi.startScan();
        }

        busWrapper.register(this.context);
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so call this only after register().
     */
    public void unregister() {
        busWrapper.unregister(this.context);
        this.context.unregisterReceiver(networkConnectionChangeReceiver);
        this.context.unregisterReceiver(internetConnectionChangeReceiver);

        if (this.wifiAccessPointsScanEnabled) {
            this.context.unregisterReceiver(wifiSignalStrengthChangeReceiver);
        }
    }

    private void registerNetworkConnectionChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Maximum priority puts this receiver first for ordered broadcasts of these actions.
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.context.registerReceiver(networkConnectionChangeReceiver, intentFilter,
                getBroadcastPermission(this.context), null);
    }

    private void registerInternetConnectionChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(Integer.MAX_VALUE);
        // This is a custom action, so senders must use exactly this string.
        intentFilter.addAction("networkevents.intent.action.INTERNET_CONNECTION_STATE_CHANGED");
        this.context.registerReceiver(internetConnectionChangeReceiver, intentFilter,
                getBroadcastPermission(this.context), null);
    }

    private void registerWifiSignalStrengthChangeReceiver() {

        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        this.context.registerReceiver(wifiSignalStrengthChangeReceiver, intentFilter,
                getBroadcastPermission(this.context), null);
    }

    private void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new IllegalArgumentException(name);
        }
    }

    private String getBroadcastPermission(Context context) {
        // Receivers are registered without a broadcast permission.
        return null;
    }
}
