package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 报名表地区项的值: 地区编码串与名称
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollAreaReport {

    @JsonProperty("area_id")
    private String areaId;

    @JsonProperty("name")
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
