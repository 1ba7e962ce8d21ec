package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

public class SponsorBean implements Serializable {

    public SponsorBean() {
    }
}
