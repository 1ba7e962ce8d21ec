package com.nd.sdp.transition;

public final class R {
    private R() {
    }

}
