/*
 * Holds one public reason string under the key "reason"; unknown keys are ignored when a body is
 * parsed into it.
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title:LiveConnectDisagreeRequest.java</p>
 * <p>Description:拒绝连麦请求消息体</p>
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConnectDisagreeRequest implements Serializable {
    @JsonProperty("reason")
    public String reason;
}
