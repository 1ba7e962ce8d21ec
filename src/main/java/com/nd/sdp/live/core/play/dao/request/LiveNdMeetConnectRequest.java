package com.nd.sdp.live.core.play.dao.request;

import java.io.Serializable;

public class LiveNdMeetConnectRequest implements Serializable {

    public LiveNdMeetConnectRequest() {
    }
}
