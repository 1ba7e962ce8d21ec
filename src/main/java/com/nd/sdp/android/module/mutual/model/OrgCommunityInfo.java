/*
 * Binds a community id and a manager flag from JSON. Only the community id has accessors, so
 * isManager can be set by Jackson but is not readable through a method.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrgCommunityInfo implements Serializable {

    @JsonProperty("community_id")
    private String communityId;

    @JsonProperty("is_manager")
    private Boolean  isManager;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
