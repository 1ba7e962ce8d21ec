package com.nd.sdp.push.extension;

@SuppressWarnings("all")
public final class R {
    private R () {}
}
