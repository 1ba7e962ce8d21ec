package com.nd.sdp.ele.android.download.mini;

public final class R {
    private R() {
    }
}
