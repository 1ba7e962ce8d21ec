package com.velsavan.android.monet.wrapper;

/** Resource R */
public final class R {
    private R() {
    }
}
