package com.nd.sdp.live.core.play.dao.resp;

import java.io.Serializable;

public class LiveSeatResp implements Serializable {

    public LiveSeatResp() {
    }
}
