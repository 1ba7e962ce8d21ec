package com.nd.sdp.crashmonitor.core;

public final class R {
    private R() {
    }
}
