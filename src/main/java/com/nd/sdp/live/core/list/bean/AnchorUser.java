package com.nd.sdp.live.core.list.bean;

import java.io.Serializable;

public class AnchorUser implements Serializable {

    public AnchorUser() {
    }
}
