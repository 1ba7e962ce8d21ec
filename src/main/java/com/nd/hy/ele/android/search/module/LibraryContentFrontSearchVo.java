/*
 * Request body for a paged keyword search, which Jackson serializes with snake_case keys. The
 * four-argument constructor sets the page number, the keyword, the page size and the catalog list;
 * afterwards only the keyword and the page size have accessors.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LibraryContentFrontSearchVo {
    public LibraryContentFrontSearchVo() {

    }

    public LibraryContentFrontSearchVo( Integer pageNo,String keyword, Integer pageSize, CatalogList catalogList) {
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.hightLightTag = this.hightLightTag;
        this.customTags = catalogList;
    }

    @JsonProperty("keyword_iksearch")
    private boolean keywordIksearch;

    @JsonProperty("page_no")
    private Integer pageNo;

    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("page_size")
    private Integer pageSize;

    @JsonProperty("high_light_tag")
    private String hightLightTag;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds the CatalogList passed to the constructor and is sent under custom_tags. It has no
     * accessor, so it can only be set at construction.
     */
    @JsonProperty("custom_tags")
    private CatalogList customTags;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
