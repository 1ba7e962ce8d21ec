package com.nd.sdp.livepush.core.mlivepush.dao.req;

import java.io.Serializable;

public class LiveVipDanmakuSendRequest implements Serializable {

    public LiveVipDanmakuSendRequest() {
    }
}
