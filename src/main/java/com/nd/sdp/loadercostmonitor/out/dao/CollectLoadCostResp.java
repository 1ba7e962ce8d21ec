/*
 * Upload response that also carries the request it answers. LoadCostDao.doNet sets that request
 * after posting, so callers can reach the sent bean and its Benchmark record.
 */
package com.nd.sdp.loadercostmonitor.out.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.apm.collect.resp.CollectionResp;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectLoadCostResp extends CollectionResp {
    @JsonIgnoreProperties
    private CollectLoadCostReq req;

    public CollectLoadCostReq getReq() {
        return req;
    }

    public void setReq(CollectLoadCostReq req) {
        this.req = req;
    }
}
