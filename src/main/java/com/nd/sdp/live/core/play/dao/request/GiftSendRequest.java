package com.nd.sdp.live.core.play.dao.request;

import java.io.Serializable;

public class GiftSendRequest implements Serializable {

    public GiftSendRequest() {
    }
}
