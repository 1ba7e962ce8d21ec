package com.nd.sdp.lib.trantor.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of the sessions of this process: positive, increasing, never repeated.
 */
public final class SeqGenerator {

    private static final AtomicLong sSessionID = new AtomicLong();

    private SeqGenerator() {
    }

    public static long getNewSessionID() {
        return sSessionID.incrementAndGet();
    }
}
