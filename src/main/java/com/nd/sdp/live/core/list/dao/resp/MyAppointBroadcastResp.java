package com.nd.sdp.live.core.list.dao.resp;

import java.io.Serializable;

public class MyAppointBroadcastResp implements Serializable {

    public MyAppointBroadcastResp() {
    }
}
