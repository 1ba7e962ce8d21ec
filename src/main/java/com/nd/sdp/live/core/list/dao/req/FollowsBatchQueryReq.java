package com.nd.sdp.live.core.list.dao.req;

import java.io.Serializable;

public class FollowsBatchQueryReq implements Serializable {

    public FollowsBatchQueryReq() {
    }
}
