package com.nd.sdp.live.core.list.dao.resp;

import java.io.Serializable;

public class LiveHistroyListSingleDeleteResp implements Serializable {

    public LiveHistroyListSingleDeleteResp() {
    }
}
