package com.nd.sdp.live.core.list.dao.req;

import java.io.Serializable;

public class ShareOperationReq implements Serializable {

    public ShareOperationReq() {
    }
}
