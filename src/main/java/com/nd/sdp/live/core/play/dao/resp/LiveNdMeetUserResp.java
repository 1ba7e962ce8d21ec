package com.nd.sdp.live.core.play.dao.resp;

import java.io.Serializable;

public class LiveNdMeetUserResp implements Serializable {

    public LiveNdMeetUserResp() {
    }
}
