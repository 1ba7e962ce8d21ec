package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

public class GoodsInfoItems implements Serializable {

    public GoodsInfoItems() {
    }
}
