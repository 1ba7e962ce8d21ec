/*
 * Carries the server clock from the server_time key; the presenter stores it and passes it to the
 * view with each page of broadcasts.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetServerTimeResp extends MarsNetEntity {
    /**
     * Primitive long, so a missing key reads as 0.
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
