package com.nd.apm.compat;

public final class R {
    private R() {
    }
}
