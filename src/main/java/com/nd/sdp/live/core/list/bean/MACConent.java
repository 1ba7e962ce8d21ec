package com.nd.sdp.live.core.list.bean;

import java.io.Serializable;

public class MACConent implements Serializable {

    public MACConent() {
    }
}
