package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 地区：省市的显示名。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceCity implements Serializable {

    @JsonProperty("region_id")
    private String region_id;

    @JsonProperty("label")
    private String label;

    public ProvinceCity() {
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
