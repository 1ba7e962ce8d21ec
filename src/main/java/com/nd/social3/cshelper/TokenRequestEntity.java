/*
 * Plain bean whose six private fields are bound by Jackson @JsonProperty to the JSON keys path,
 * dentry_id, scope, expire_at, params and token_type. The key names therefore come from the
 * annotations, and the getters and setters only read and write the fields.
 */
package com.nd.social3.cshelper;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequestEntity {
    @JsonProperty("path")
    private String mPath;

    @JsonProperty("dentry_id")
    private String mDentry_id;

    /**
     * Primitive, so it holds 0 until setScope is called.
     */
    @JsonProperty("scope")
    private int mScope;

    /**
     * Primitive long, so it holds 0 until setExpire_at is called.
     */
    @JsonProperty("expire_at")
    private long mExpire_at;

    @JsonProperty("params")
    private String mParams;

    @JsonProperty("token_type")
    private String mToken_type;

    public String getToken_type() {
        return mToken_type;
    }

    public void setToken_type(String token_type) {
        mToken_type = token_type;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getDentry_id() {
        return mDentry_id;
    }

    public void setDentry_id(String dentry_id) {
        mDentry_id = dentry_id;
    }

    public int getScope() {
        return mScope;
    }

    public void setScope(int scope) {
        mScope = scope;
    }

    public long getExpire_at() {
        return mExpire_at;
    }

    public void setExpire_at(long expire_at) {
        mExpire_at = expire_at;
    }

    public String getParams() {
        return mParams;
    }

    public void setParams(String params) {
        mParams = params;
    }
}
