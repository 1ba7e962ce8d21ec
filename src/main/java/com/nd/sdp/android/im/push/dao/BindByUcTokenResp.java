/*
 * Reply to the bind call, carrying only the success flag. Other JSON fields are ignored, and
 * isSuccess reads the flag.
 */
package com.nd.sdp.android.im.push.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BindByUcTokenResp extends MarsNetEntity {
    @JsonProperty("success")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
