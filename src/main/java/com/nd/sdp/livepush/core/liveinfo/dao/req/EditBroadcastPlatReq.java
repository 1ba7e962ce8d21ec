/*
 * Request body holding only the plat value, serialized by Jackson as "plat" and sent by
 * EditBroadcastPlatDao to patch a broadcast.
 */
package com.nd.sdp.livepush.core.liveinfo.dao.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class EditBroadcastPlatReq extends MarsNetEntity {

    @JsonProperty("plat")
    private long plat;

    public long getPlat() {
        return plat;
    }

    public void setPlat(long plat) {
        this.plat = plat;
    }
}
