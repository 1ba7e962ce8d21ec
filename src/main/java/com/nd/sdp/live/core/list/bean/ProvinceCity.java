package com.nd.sdp.live.core.list.bean;

import java.io.Serializable;

public class ProvinceCity implements Serializable {

    public ProvinceCity() {
    }
}
