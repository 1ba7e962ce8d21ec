package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 用户的一个学习单元（课程、培训、考试...）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyUnitVo implements Serializable {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("unit_type")
    private String unitType;

    @JsonProperty("business_type")
    private String businessType;

    @JsonProperty("status")
    private int status;

    @JsonProperty("display_info_vo")
    private DisplayInfoVo displayInfoVo;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DisplayInfoVo getDisplayInfoVo() {
        return displayInfoVo;
    }

    public void setDisplayInfoVo(DisplayInfoVo displayInfoVo) {
        this.displayInfoVo = displayInfoVo;
    }
}
