package com.nd.sdp.live.core.list.dao.resp;

import java.io.Serializable;

public class ShareOperationResp implements Serializable {

    public ShareOperationResp() {
    }
}
