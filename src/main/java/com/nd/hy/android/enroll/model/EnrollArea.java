package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 报名表设置中的地区
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollArea {

    @JsonProperty("area_id")
    private int areaId;

    @JsonProperty("code")
    private String code;

    @JsonProperty("level_type")
    private int levelType;

    @JsonProperty("name")
    private String name;

    @JsonProperty("parent_id")
    private int parentId;

    @JsonProperty("pin_yin")
    private String pinYin;

    @JsonProperty("is_default")
    private boolean isDefault;

    @JsonProperty("is_parent")
    private boolean isParent;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean isParent) {
        this.isParent = isParent;
    }
}
