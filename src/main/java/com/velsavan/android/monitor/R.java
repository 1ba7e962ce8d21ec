package com.velsavan.android.monitor;

public final class R {
    private R() {
    }
}
