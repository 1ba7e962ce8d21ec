package com.nd.sdp.databasemonitor;

public final class R {
    private R() {
    }

}
