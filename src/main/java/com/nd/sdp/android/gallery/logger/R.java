package com.nd.sdp.android.gallery.logger;

public final class R {

    private R() {
    }
}
