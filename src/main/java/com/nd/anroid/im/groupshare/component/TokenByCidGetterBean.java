/*
 * Jackson-mapped request for a token by conversation id: the same fields as TokenGetterBean plus
 * cid. Absent fields keep gid 0, type UPLOAD_NORMAL and an empty dentry id and cid.
 */
package com.nd.anroid.im.groupshare.component;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties
public class TokenByCidGetterBean {
    @JsonProperty("gid")
    public long mGid = 0;
    /**
     * Must be an IGetToken.TokenType constant name, because the provider resolves it with valueOf.
     */
    @JsonProperty("type")
    public String mTokenType = "UPLOAD_NORMAL";
    @JsonProperty("path")
    public String mPath;
    @JsonProperty("dentry_id")
    public String mDentryID = "";
    @JsonProperty("params")
    public String mParams;

    @JsonProperty("cid")
    public String cid = "";
}
