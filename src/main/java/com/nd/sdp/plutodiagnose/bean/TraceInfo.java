package com.nd.sdp.plutodiagnose.bean;

/**
 * State of one route trace: the target host and the TTL (hop) of the next probe.
 */
public class TraceInfo {

    private final String host;
    private int hop;

    public TraceInfo(String host, int hop) {
        this.host = host;
        this.hop = hop;
    }

    public String getHost() {
        return host;
    }

    public int getHop() {
        return hop;
    }

    public void hopIncrease() {
        hop++;
    }
}
