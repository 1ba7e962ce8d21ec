package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

public class ConcernDetailedAnchorListEntity implements Serializable {

    public ConcernDetailedAnchorListEntity() {
    }
}
