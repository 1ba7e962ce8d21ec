package com.nd.sdp.livepush.core.liveinfo.bean;

import java.io.Serializable;

public class LiveCategory implements Serializable {

    public LiveCategory() {
    }
}
