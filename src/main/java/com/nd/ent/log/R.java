package com.nd.ent.log;

/**
 * Fake R
 */
public final class R {
    private R() {
    }
}
