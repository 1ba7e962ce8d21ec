/*
 * Holds a token request with public fields. The type defaults to "UPLOAD_NORMAL", while path and
 * params stay null until the caller sets them.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequest {
    @JsonProperty(value = "type")
    public String mTokenType = "UPLOAD_NORMAL";
    @JsonProperty(value = "dentry_id")
    public String mDentryID = "";
    @JsonProperty(value = "path")
    public String mPath;
    @JsonProperty(value = "params")
    public String mParams;
}
