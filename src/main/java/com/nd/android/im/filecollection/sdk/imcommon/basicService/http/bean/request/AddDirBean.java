/*
 * Holds the JSON body for creating a directory. Jackson writes the four fields under their
 * annotated snake_case names, and the accessors are marked @JsonIgnore so that the field names
 * alone shape the JSON.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AddDirBean {
    @JsonProperty("parent_id")
    private long mParentID = 0;
    @JsonProperty("name")
    private String mName = "";
    @JsonProperty("secret")
    private int mSecret = 0;
    @JsonProperty("is_cover")
    private int mOverride = 0;


    @JsonIgnore
    public long getParentID() {
        return mParentID;
    }

    @JsonIgnore
    public void setParentID(long mParentID) {
        this.mParentID = mParentID;
    }

    @JsonIgnore
    public String getName() {
        return mName;
    }

    @JsonIgnore
    public void setName(String mName) {
        this.mName = mName;
    }

    @JsonIgnore
    public int getSecret() {
        return mSecret;
    }

    @JsonIgnore
    public void setSecret(int mSecret) {
        this.mSecret = mSecret;
    }

    @JsonIgnore
    public int getOverride() {
        return mOverride;
    }

    @JsonIgnore
    public void setOverride(int mOverride) {
        this.mOverride = mOverride;
    }

}
