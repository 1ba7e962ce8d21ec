package com.nd.sdp.lib.trantor.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids that are unique within the process.
 */
public class SeqGenerator {
    private static final AtomicLong sSessionID = new AtomicLong(0);

    public static long getNewSessionID() {
        return sSessionID.incrementAndGet();
    }
}
