/*
 * Holds one page of a resource search result as Jackson fills it: total is the overall match
 * count, while items holds only this page's ResourceVo entries.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 问卷资源分页结果
 */
public class PagerResultEsResourceVo {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<ResourceVo> items;

    /**
     * 总数
     * 
     * @return
     */
    public int getTotal() {
        return total;
    }

    /**
     * 资源列表
     * 
     * @return
     */
    public List<ResourceVo> getItems() {
        return items;
    }
}
