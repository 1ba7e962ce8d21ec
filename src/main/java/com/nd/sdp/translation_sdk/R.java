package com.nd.sdp.translation_sdk;

public final class R {
    private R() {
    }
}
