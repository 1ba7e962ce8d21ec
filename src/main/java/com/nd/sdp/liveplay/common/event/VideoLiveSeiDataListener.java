package com.nd.sdp.liveplay.common.event;

/**
 * SEI (supplemental enhancement information) text carried inside a live stream.
 */
public interface VideoLiveSeiDataListener {

    void onLiveSeiData(Object player, String data);
}
