package com.torsavio.smartbaseutils.net.network.receiver;

import android.content.Context;
import android.content.Intent;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.torsavio.smartbaseutils.net.network.NetworkEvents;
import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a ConnectivityChanged when the connectivity status changes. With the Internet check on,
 * a Wi-Fi connection is followed by a reachability check whose result is broadcast to
 * InternetConnectionChangeReceiver.
 */
public final class NetworkConnectionChangeReceiver extends BaseBroadcastReceiver {

    /** answers 204 when the Internet is reachable */
    static final String CHECK_URL = "http://clients3.google.com/generate_204";

    private final NetworkChecker networkChecker;
    private boolean internetCheckEnabled = false;

    public NetworkConnectionChangeReceiver(NetworkEvents.BusWrapper busWrapper, Context context,
                                           NetworkChecker networkChecker) {
        super(busWrapper, context);
        this.networkChecker = networkChecker;
    }

    public void enableInternetCheck() {
        this.internetCheckEnabled = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onPostReceive(networkChecker.getConnectivityStatus(context), context);
    }

    public void onPostReceive(ConnectivityStatus status, final Context context) {
        if (statusNotChanged(status)) {
            return;
        }
        postConnectivityChanged(status);
        if (internetCheckEnabled && status == ConnectivityStatus.WIFI_CONNECTED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean reachable = isInternetReachable();
                    if (networkChecker.getConnectivityStatus(context) != ConnectivityStatus.WIFI_CONNECTED) {
                        return;
                    }
                    Intent result = new Intent(InternetConnectionChangeReceiver.INTENT);
                    result.putExtra(InternetConnectionChangeReceiver.INTENT_EXTRA, reachable);
                    context.sendBroadcast(result);
                }
            }, "network-internet-check").start();
        }
    }

    private static boolean isInternetReachable() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(CHECK_URL).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setUseCaches(false);
            return connection.getResponseCode() == 204;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
