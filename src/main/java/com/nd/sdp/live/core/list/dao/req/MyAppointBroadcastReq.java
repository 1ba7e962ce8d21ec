package com.nd.sdp.live.core.list.dao.req;

import java.io.Serializable;

public class MyAppointBroadcastReq implements Serializable {

    public MyAppointBroadcastReq() {
    }
}
