/*
 * Request body asking for several regions at once, sending their codes as the JSON array "codes".
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionsBatchQueryReq implements Serializable {

    /**
     * The raw List takes elements of any type, and Jackson serializes them as given.
     */
    public RegionsBatchQueryReq(List codes){
        this.codes = codes;
    }

    @JsonProperty("codes")
    private List codes;

    public List getCodes() {
        return codes;
    }

    public void setCodes(List codes) {
        this.codes = codes;
    }
}
