/*
 * Request body holding a single string, set only through the constructor and written under the key
 * encode.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UploadProgressRequestBean {
    public UploadProgressRequestBean(String encode){
        this.encode = encode;

    }
    @JsonProperty("encode")
    public String encode;
}
