package com.nd.sdp.android.deviceid;

public final class R {


    private R() {
    }
}
