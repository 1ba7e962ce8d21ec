package com.nd.sdp.liveplay.common.network.event;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

/**
 * Posted when the Wi-Fi signal strength changes; scan results are read when asked for.
 */
public final class WifiSignalStrengthChanged {

    private final Context context;

    public WifiSignalStrengthChanged(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<ScanResult> getWifiScanResults() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
