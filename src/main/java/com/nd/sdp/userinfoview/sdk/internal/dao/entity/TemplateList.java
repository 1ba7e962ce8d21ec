/*
 * Top-level template object: a list of component relations under items plus an update_time stamp,
 * bound to the annotated fields only.
 */
package com.nd.sdp.userinfoview.sdk.internal.dao.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateList {

    @JsonProperty("items")
    private List<TemplateRelation> mRelations;

    /**
     * Because this is a long, an absent update_time reads as 0, while the list under items stays
     * null when missing.
     */
    @JsonProperty("update_time")
    private long mUpdateTime;

    public List<TemplateRelation> getRelations() {
        return mRelations;
    }

    public void setRelations(List<TemplateRelation> relations) {
        this.mRelations = relations;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }
}
