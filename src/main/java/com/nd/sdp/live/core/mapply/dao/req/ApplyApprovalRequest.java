/*
 * JSON body holding a summary string and a numeric status, written under the keys summary and
 * status; unknown keys are ignored when it is read back.
 */
package com.nd.sdp.live.core.mapply.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyApprovalRequest implements Serializable {
    @JsonProperty("summary")
    private String summary = "";

    @JsonProperty("status")
    private long status;

    public ApplyApprovalRequest() {
        super();
        summary = "";
    }

    /**
     * Unlike the no-argument constructor, this one stores summary as given, so it may be null.
     */
    public ApplyApprovalRequest(String summary, long status) {
        super();
        this.summary = summary;
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
