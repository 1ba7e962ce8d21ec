/*
 * Response type for block-monitor uploads; it extends CollectionResp, skips unknown JSON fields
 * and can carry the request it answers.
 */
package com.nd.sdp.anrmonitor.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.apm.collect.resp.CollectionResp;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockMonitorResp extends CollectionResp {
    @JsonIgnoreProperties
    private BlockMonitorReq req;
    public BlockMonitorReq getReq() {
        return req;
    }

    public void setReq(BlockMonitorReq req) {
        this.req = req;
    }
}
