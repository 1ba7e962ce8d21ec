/*
 * Jackson-mapped request that GSTokenInfoProvider parses to get a group token; absent fields keep
 * the defaults set here.
 */
package com.nd.anroid.im.groupshare.component;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenGetterBean {
    @JsonProperty("gid")
    public long mGid = 0;
    /**
     * Passed to IGetToken.TokenType.valueOf, so an unknown name throws and becomes an error reply.
     */
    @JsonProperty("type")
    public String mTokenType = "UPLOAD_NORMAL";
    @JsonProperty("path")
    public String mPath;
    @JsonProperty("dentry_id")
    public String mDentryID = "";
    @JsonProperty("params")
    public String mParams;
}
