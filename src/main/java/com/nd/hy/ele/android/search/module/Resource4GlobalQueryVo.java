package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 全局资源查询: page, keyword, page size, the tag that marks matches, unit types and client
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource4GlobalQueryVo implements Serializable {

    @JsonProperty("page_no")
    private int page;

    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("page_size")
    private int size;

    @JsonProperty("high_light_tag")
    private String markTag;

    @JsonProperty("unit_types")
    private List<String> unitTypes;

    @JsonProperty("query_extra")
    private QueryExtra queryExtra;

    public Resource4GlobalQueryVo() {
    }

    public Resource4GlobalQueryVo(int page, String keyword, int size, String markTag) {
        this.page = page;
        this.keyword = keyword;
        this.size = size;
        this.markTag = markTag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMarkTag() {
        return markTag;
    }

    public void setMarkTag(String markTag) {
        this.markTag = markTag;
    }

    public List<String> getUnitTypes() {
        return unitTypes;
    }

    public void setUnitTypes(List<String> unitTypes) {
        this.unitTypes = unitTypes;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }
}
