package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 统计服务返回的地区, 按拼音排序
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaInfoVo implements Comparable<AreaInfoVo> {

    @JsonProperty("area_id")
    private int areaId;

    @JsonProperty("level_type")
    private int levelType;

    @JsonProperty("name")
    private String name;

    @JsonProperty("parent_id")
    private int parentId;

    @JsonProperty("pin_yin")
    private String pinYin;

    @Override
    public int compareTo(AreaInfoVo another) {
        String left = pinYin == null ? "" : pinYin;
        String right = another == null || another.pinYin == null ? "" : another.pinYin;
        return left.compareTo(right);
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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
}
