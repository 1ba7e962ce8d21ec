package com.nd.sdp.android.lifecycle;

public final class R {


    private R() {
    }


}
