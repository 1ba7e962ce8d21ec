package com.nd.android.im.groupshareapi;

public final class R {
    private R() {
    }
}
