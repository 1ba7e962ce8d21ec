package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * 地区接口的分页结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultAreaInfo {

    @JsonProperty("count")
    private int total;

    @JsonProperty("items")
    private List<AreaInfoVo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AreaInfoVo> getItems() {
        return items;
    }

    public void setItems(List<AreaInfoVo> items) {
        this.items = items;
    }
}
