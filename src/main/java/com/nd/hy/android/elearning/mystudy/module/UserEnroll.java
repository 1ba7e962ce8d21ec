package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 我的报名中的一条用户报名
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnroll implements Serializable {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("unit_type")
    private String unitType;

    @JsonProperty("status")
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
