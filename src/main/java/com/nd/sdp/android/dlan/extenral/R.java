package com.nd.sdp.android.dlan.extenral;

public final class R {


    private R() {
    }
}
