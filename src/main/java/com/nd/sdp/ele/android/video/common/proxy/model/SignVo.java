/*
 * Jackson fills nonce from the JSON property "nonce"; it is read-only.
 */
package com.nd.sdp.ele.android.video.common.proxy.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignVo {

    @JsonProperty("nonce")
    private String nonce;

    public String getNonce() {
        return nonce;
    }
}
