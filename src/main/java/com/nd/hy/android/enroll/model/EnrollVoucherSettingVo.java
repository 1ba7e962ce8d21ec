package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 学习单元的报名凭证设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollVoucherSettingVo {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("enable")
    private boolean enable;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
