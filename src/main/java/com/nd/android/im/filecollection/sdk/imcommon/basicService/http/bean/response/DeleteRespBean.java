/*
 * Maps the delete action's reply, whose fail_id value Jackson reads into a boxed Long that may
 * become null.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteRespBean {
    @JsonProperty("fail_id")
    protected Long mFailedID = 0L;

    @JsonIgnore
    public Long getFailedID() {
        return mFailedID;
    }

    @JsonIgnore
    public void setFailedID(Long mFailedID) {
        this.mFailedID = mFailedID;
    }

}
