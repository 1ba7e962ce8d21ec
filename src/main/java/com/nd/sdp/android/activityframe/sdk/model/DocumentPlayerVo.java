/*
 * Document player data. It combines the Jackson-mapped image list with the resource, context,
 * activity-instance and experience-position values the client sets itself. Only imageList has a
 * JSON key, so the other four fields remain unset after parsing until their setters are called.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DocumentPlayerVo implements Serializable {
    /**
     * A list of page images. It is null, not empty, when the key is missing.
     */
    @JsonProperty(value = "image_list")
    private List<ImageItem> imageList;
    /**
     * Has no JSON key, so it stays 0 until setExperiencePos is called.
     */
    private long experiencePos;
    private String resourceId;
    private String contextId;
    private String activityInstanceId;

    public void setActivityInstanceId(String activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setExperiencePos(long experiencePos) {
        this.experiencePos = experiencePos;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public long getExperiencePos() {
        return experiencePos;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getContextId() {
        return contextId;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }
}
