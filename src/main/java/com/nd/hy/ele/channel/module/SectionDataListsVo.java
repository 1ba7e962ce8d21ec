/*
 * A page of SectionDataList items and its total count from JSON, marked IDynamicData.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SectionDataListsVo implements IDynamicData, Serializable {

    /**
     * total may exceed items.size() when items holds only one page.
     */
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<SectionDataList> items;
    /**
     * Has no annotation, and being public, Jackson maps it under the name idKey.
     */
    public String idKey;

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public List<SectionDataList> getItems() {
        return items;
    }

    public void setItems(List<SectionDataList> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
