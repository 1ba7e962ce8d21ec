/*
 * Jackson-mapped response that holds a single server_time value and ignores any other keys.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetServerTimeResp extends MarsNetEntity {

    /**
     * This stays 0 when the response has no server_time key, because a primitive long cannot be
     * null.
     */
    @JsonProperty("server_time")
    private long server_time;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
