package com.nd.sdp.live.core.list.dao.resp;

import java.io.Serializable;

public class AppointBroadcastResp implements Serializable {

    public AppointBroadcastResp() {
    }
}
