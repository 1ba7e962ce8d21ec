package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * 签到(核验)记录的分页结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultUserEnrollVoucherVo {

    @JsonProperty("count")
    private int total;

    @JsonProperty("items")
    private List<UcUserEnrollVoucherVo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UcUserEnrollVoucherVo> getItems() {
        return items;
    }

    public void setItems(List<UcUserEnrollVoucherVo> items) {
        this.items = items;
    }
}
