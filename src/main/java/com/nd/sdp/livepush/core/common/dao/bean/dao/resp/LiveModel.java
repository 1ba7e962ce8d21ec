package com.nd.sdp.livepush.core.common.dao.bean.dao.resp;

import java.io.Serializable;

public class LiveModel implements Serializable {

    public LiveModel() {
    }
}
