/*
 * Request body for a transfer token, bound to JSON keys by annotation; the Java fields dentryId
 * and tokenType are written as "id" and "type".
 */
package com.nd.android.coresdk.common.transmit.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransmitTokenRequest {
    @JsonProperty("params")
    public String params;

    @JsonProperty("biz")
    public int biz;

    @JsonProperty("id")
    public String dentryId;

    /**
     * Stays UPLOAD_NORMAL unless the caller sets another token type.
     */
    @JsonProperty("type")
    public String tokenType = "UPLOAD_NORMAL";

    @JsonProperty("path")
    public String path;


    @Override
    public String toString() {
        return "TransmitTokenRequest{" +
                "tokenType='" + tokenType + '\'' +
                ", path='" + path + '\'' +
                ", params='" + params + '\'' +
                ", dentryId='" + dentryId + '\'' +
                ", biz=" + biz +
                '}';
    }
}
