package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 排序条件：property 为排序字段，direction 为 asc 或 desc
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SortParam implements Serializable {

    @JsonProperty("property")
    private String property;

    @JsonProperty("direction")
    private String direction;

    public SortParam() {
    }

    public SortParam(String property, String direction) {
        this.property = property;
        this.direction = direction;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
