package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

public class ReplaySegment implements Serializable {

    public ReplaySegment() {
    }
}
