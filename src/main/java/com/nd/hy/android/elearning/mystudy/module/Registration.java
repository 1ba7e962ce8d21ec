package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 我的报名：一条报名记录（报名状态 status，活动状态 activeStatus 由请求的状态写入）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Registration implements Serializable {

    public static class ListConverter extends TypeConverter<String, List<Registration>> {

        @Override
        public String getDBValue(List<Registration> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<Registration> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, Registration.class);
        }
    }

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("object_type")
    private String objectType;

    @JsonProperty("custom_type")
    private String customType;

    @JsonProperty("project_id")
    private String projectId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("price")
    private String price;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("status")
    private int status;

    @JsonProperty("active_status")
    private int activeStatus;

    @JsonProperty("display_info_vo")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }

    public void setDisplayInfoVo(DisplayInfoVo displayInfoVo) {
        this.displayInfoVo = displayInfoVo;
    }
}
