package com.nd.ele.android.exp.qti;

public final class R {

    private R() {
    }
}
