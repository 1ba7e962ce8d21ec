package com.nd.sdp.networkmonitor.okhttp;

public final class R {

    private R() {
        // Forbiddened empty instance constructor
    }

}
