package com.nd.sdp.liveplay.common;

public final class R {
    private R() {
    }

}
