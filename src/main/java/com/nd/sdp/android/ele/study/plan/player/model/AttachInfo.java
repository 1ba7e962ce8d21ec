/*
 * Serializable attachment reference: a display name and an id, mapped from the JSON keys name and
 * attachment_id. CustomActivityProgressBody carries a list of these as attachments.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AttachInfo implements Serializable{

    @JsonProperty("name")
    private String name;

    @JsonProperty("attachment_id")
    private String attachId;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
