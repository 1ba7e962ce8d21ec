/*
 * Holds the reply to an archive request; beyond the base entity it reads only bid, which the
 * presenter hands to onArchiveSuccess.
 */
package com.nd.sdp.live.core.mmyzone.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArchiveLiveResp extends MarsNetEntity implements Serializable {
    @JsonProperty("bid")
    private String bid;
    public String getBid() {
        return bid;
    }
}
