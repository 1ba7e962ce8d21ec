package com.nd.sdp.live.core.config.dao.resp;

import java.io.Serializable;

public class LiveModel implements Serializable {

    public LiveModel() {
    }
}
