/*
 * Roll-call response holding only the returned sign_id; it lacks @JsonIgnoreProperties, so extra
 * JSON keys fail parsing unless the mapper is set up otherwise.
 */
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>Title:LiveRollCallResp.java</p>
 * <p>Description:点到响应</p>
 */
public class LiveRollCallResp implements Serializable {

    @JsonProperty("sign_id")
    private String sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
