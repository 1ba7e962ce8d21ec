/*
 * Serializable bean for one window item that is filled from JSON by Jackson. Fields with
 * @JsonProperty bind to snake_case keys such as "project_id" and "cover_url". Unannotated fields
 * such as title, type and description are bound under Jackson's default names, taken from their
 * public accessors. Nested price details sit in Commodity; extra data sits in Extra.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 视窗数据
 */

public class WindowData implements Serializable {

    @JsonProperty("project_id")
    private long    projectId;
    @JsonProperty("resource_type")
    private String  resourceType;
    @JsonProperty("cover_url")
    private String  coverUrl;
    @JsonProperty("unit_id")
    private String  unitId;
    @JsonProperty("mobile_url")
    private String  mobileUrl;
    @JsonProperty("user_count")
    private Long    userCount;

    private String  description;
    private String  title;
    private String  type;
    private String  cTagName;
    private String  cMobileUrl;
    /**
     * Both nested objects are plain fields, so they are carried along when a WindowData is
     * serialized.
     */
    private Commodity commodity;
    private Extra   extra;


    /**
     * Price details of the item; it implements Serializable so that it can be serialized as part
     * of WindowData.
     */
    public static class Commodity implements Serializable {

        @JsonProperty("is_free")
        private boolean isFree;
        @JsonProperty("display_amount")
        private String displayAmount;

        public String getDisplayAmount() {
            return displayAmount;
        }

        public void setDisplayAmount(String displayAmount) {
            this.displayAmount = displayAmount;
        }

        public boolean isFree() {
            return isFree;
        }

        public void setFree(boolean free) {
            isFree = free;
        }
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    /**
     * These accessors keep the lowercase c of the field name; since the private field has no
     * annotation, Jackson takes the property name from them.
     */
    public String getcTagName() {
        return cTagName;
    }

    public void setcTagName(String cTagName) {
        this.cTagName = cTagName;
    }

    public String getcMobileUrl() {
        return cMobileUrl;
    }

    public void setcMobileUrl(String cMobileUrl) {
        this.cMobileUrl = cMobileUrl;
    }

    /**
     * No-argument constructor for creating instances before the setters fill them.
     */
    public WindowData() {
        super();
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }



    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }


    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }



    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setUserCount(Long userCount) {
        this.userCount = userCount;
    }

    public Long getUserCount() {
        return userCount;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public Extra getExtra() {
        return extra;
    }
}
