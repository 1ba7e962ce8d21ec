package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 全局资源分组查询: the keyword and the client
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource4GlobalGroupQueryVo implements Serializable {

    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("query_extra")
    private QueryExtra queryExtra;

    public Resource4GlobalGroupQueryVo() {
    }

    public Resource4GlobalGroupQueryVo(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public QueryExtra getQueryExtra() {
        return queryExtra;
    }

    public void setQueryExtra(QueryExtra queryExtra) {
        this.queryExtra = queryExtra;
    }
}
