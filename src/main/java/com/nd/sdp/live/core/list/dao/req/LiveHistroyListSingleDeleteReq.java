package com.nd.sdp.live.core.list.dao.req;

import java.io.Serializable;

public class LiveHistroyListSingleDeleteReq implements Serializable {

    public LiveHistroyListSingleDeleteReq() {
    }
}
