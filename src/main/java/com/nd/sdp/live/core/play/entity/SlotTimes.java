package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

public class SlotTimes implements Serializable {

    public SlotTimes() {
    }
}
