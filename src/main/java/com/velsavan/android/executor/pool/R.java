package com.velsavan.android.executor.pool;

public final class R {

    private R() {
        // no instance
    }
}
