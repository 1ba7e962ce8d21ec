package com.nd.sdp.networkmonitor;

/**
 * Keys shared by the collectors.
 */
public class Constant {

    /**
     * The key of the calling thread in the trace maps: a request and its response are handled on
     * the same thread, so this finds the record that thread opened.
     */
    public static String getTraceID() {
        return String.valueOf(Thread.currentThread().getId());
    }
}
