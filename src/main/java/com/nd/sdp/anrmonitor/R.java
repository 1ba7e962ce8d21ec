package com.nd.sdp.anrmonitor;

public final class R {
    private R(){

    }
}
