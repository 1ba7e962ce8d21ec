package com.nd.sdp.android.interfloatview;

public final class R {
    private R() {
    }

}
