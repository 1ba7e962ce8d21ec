package com.nd.sdp.android.floatview.bridge;

public final class R {
    private R() {
    }
}
