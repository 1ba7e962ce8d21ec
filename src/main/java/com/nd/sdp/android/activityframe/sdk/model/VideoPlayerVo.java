/*
 * Video player data. It combines the Jackson-mapped duration and source list with the playback
 * state the client sets itself: drawable flag, experience position, resource, context and
 * activity-instance ids, and an extra-data object. Only duration and srcList have JSON keys. Every
 * other field keeps its default until a setter runs, apart from exData, which is created with the
 * object.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.activityframe.data.model.ExtendData;

import java.io.Serializable;
import java.util.List;

public class VideoPlayerVo implements Serializable {

    /**
     * Primitive int, 0 when absent. setDuration can overwrite it after parsing.
     */
    @JsonProperty(value = "duration")
    private int duration;
    /**
     * A list of alternative sources. It is null, not empty, when the key is missing.
     */
    @JsonProperty(value = "src_list")
    private List<VideoPlayerItem> srcList;
    /**
     * The field is named isDrawable, while its accessors are setDrawable and isDrawable.
     */
    private boolean isDrawable;
    private long experiencePos;
    private String resourceId;
    private String contextId;
    private String activityInstanceId;
    /**
     * Created at construction and has no setter, so getExData never returns null. Callers change
     * the returned object in place.
     */
    private ExtendData exData = new ExtendData();

    public ExtendData getExData() {
        return exData;
    }

    public void setActivityInstanceId(String activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSrcList(List<VideoPlayerItem> srcList) {
        this.srcList = srcList;
    }

    /**
     * Assigns without this because the parameter name differs from the field name.
     */
    public void setDrawable(boolean drawable) {
        isDrawable = drawable;
    }

    public void setExperiencePos(long experiencePos) {
        this.experiencePos = experiencePos;
    }

    public boolean isDrawable() {
        return isDrawable;
    }

    public long getExperiencePos() {
        return experiencePos;
    }

    public int getDuration() {
        return duration;
    }

    public List<VideoPlayerItem> getSrcList() {
        return srcList;
    }
}
