package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 多选项: 值与是否选中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollCbItem {

    @JsonProperty("value")
    private String value;

    @JsonProperty("selected")
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
