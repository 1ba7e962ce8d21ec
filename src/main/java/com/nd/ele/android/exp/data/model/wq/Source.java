package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 错题来源：component 为来源组件（course, online_exam ...），label 为显示名，value 为 "组件:id"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Source implements Serializable {

    @JsonProperty("component")
    private String component;

    @JsonProperty("label")
    private String label;

    @JsonProperty("value")
    private String value;

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
