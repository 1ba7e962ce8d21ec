/*
 * Carries the single dentry_id that FileDentryDeleteDao posts to its delete action.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteReqBean {
    @JsonProperty("dentry_id")
    protected String mDentryID = "";

    @JsonIgnore
    public String getDentryID() {
        return mDentryID;
    }

    @JsonIgnore
    public void setDentryID(String mDentryID) {
        this.mDentryID = mDentryID;
    }

}
