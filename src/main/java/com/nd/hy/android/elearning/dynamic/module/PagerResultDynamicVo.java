package com.nd.hy.android.elearning.dynamic.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 动态分页结果, stored one row per did (the biz type the page was fetched for); the items go into one
 * column through DynamicVo.DynamicVoConverter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultDynamicVo extends BaseModel implements Serializable {

    @JsonProperty("items")
    private List<DynamicVo> items;

    @JsonProperty("count")
    private int count;

    private String did;

    public List<DynamicVo> getItems() {
        return items;
    }

    public void setItems(List<DynamicVo> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
