package com.nd.sdp.android.skin_resource;

public final class R {
    private R() {}
}
