/*
 * JSON body for the get_token request. Jackson writes its fields under the keys type, path,
 * params, id and biz. ignoreUnknown lets extra keys be skipped when a body is read into this
 * class.
 */
package com.nd.android.coresdkimpl_upload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransmitTokenRequest {
    /**
     * The default is used only when the caller leaves tokenType unset; GetTokenImpl always
     * overwrites it.
     */
    @JsonProperty("type")
    public  String tokenType = "UPLOAD_NORMAL";

    @JsonProperty("path")
    public  String path;

    @JsonProperty("params")
    public  String params;

    /**
     * The dentry id is sent under the key "id".
     */
    @JsonProperty("id")
    public  String dentryId;

    @JsonProperty("biz")
    public int biz;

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
