package com.nd.sdp.liveplay.common.event;

/**
 * Network changes seen by a live player.
 */
public interface VideoLiveNetworkListener {

    /**
     * @param networkState 0 other event, 1 connectivity change (data is a ConnectivityChanged),
     *                     2 Wi-Fi signal strength change (data is a WifiSignalStrengthChanged)
     * @param data         the event
     * @param extra        extra text, may be null
     */
    void onNetworkChange(int networkState, Object data, String extra);
}
