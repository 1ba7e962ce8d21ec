package com.nd.sdp.liveplay.common.network.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.liveplay.common.network.NetworkEvents;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

/**
 * Receives the result of the Internet check that NetworkConnectionChangeReceiver starts on Wi-Fi.
 */
public final class InternetConnectionChangeReceiver extends BaseBroadcastReceiver {

    public static final String INTENT = "networkevents.intent.action.INTERNET_CONNECTION_STATE_CHANGED";
    public static final String INTENT_EXTRA = "networkevents.intent.extra.CONNECTED_TO_INTERNET";

    public InternetConnectionChangeReceiver(NetworkEvents.BusWrapper busWrapper, Context context) {
        super(busWrapper, context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !INTENT.equals(intent.getAction())) {
            return;
        }
        boolean connectedToInternet = intent.getBooleanExtra(INTENT_EXTRA, false);
        onPostReceive(connectedToInternet);
    }

    public void onPostReceive(boolean connectedToInternet) {
        ConnectivityStatus status = connectedToInternet
                ? ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
                : ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET;
        if (statusNotChanged(status)) {
            return;
        }
        postConnectivityChanged(status);
    }
}
