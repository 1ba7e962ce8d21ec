package com.nd.sdp.live.core.list.dao.resp;

import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 分享上报结果。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareOperationResp extends MarsNetEntity {

    @JsonProperty("result")
    private String result;

    public ShareOperationResp() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
