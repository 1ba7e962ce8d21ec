package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * 学习单元的报名表: 各项设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollForm {

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("settings")
    private List<EnrollFormItem> settings;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<EnrollFormItem> getSettings() {
        return settings;
    }

    public void setSettings(List<EnrollFormItem> settings) {
        this.settings = settings;
    }
}
