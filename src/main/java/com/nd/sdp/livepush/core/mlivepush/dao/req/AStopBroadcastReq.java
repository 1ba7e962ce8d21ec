/*
 * Carries one if_video value for a stop request; it has no setter, and the no-arg constructor
 * leaves it 0.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.req;

import java.io.Serializable;

public class AStopBroadcastReq implements Serializable {

    private long if_video;

    public AStopBroadcastReq(long if_video) {
        this.if_video = if_video;
    }

    public AStopBroadcastReq() {
    }

    public long getIf_video() {
        return if_video;
    }
}
