package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 签到点: one sign-in point of a course (time window, place and range, h5 page and how many signed in).
 */
public class SignPointData extends BaseModel {
    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private int type;
    @JsonProperty("sign_config_id")
    private String signConfigId;
    @JsonProperty("sign_start_time")
    private String signStartTime;
    @JsonProperty("sign_end_time")
    private String signEndTime;
    @JsonProperty("location")
    private String location;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("detail_location")
    private String detailLocation;
    @JsonProperty("precision_range")
    private int precisionRange;
    @JsonProperty("enable")
    private boolean enable;
    @JsonProperty("h5_url")
    private String h5Url;
    @JsonProperty("sign_success_count")
    private int signSuccessCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSignConfigId() {
        return signConfigId;
    }

    public void setSignConfigId(String signConfigId) {
        this.signConfigId = signConfigId;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public void setDetailLocation(String detailLocation) {
        this.detailLocation = detailLocation;
    }

    public int getPrecisionRange() {
        return precisionRange;
    }

    public void setPrecisionRange(int precisionRange) {
        this.precisionRange = precisionRange;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getSignSuccessCount() {
        return signSuccessCount;
    }

    public void setSignSuccessCount(int signSuccessCount) {
        this.signSuccessCount = signSuccessCount;
    }
}
