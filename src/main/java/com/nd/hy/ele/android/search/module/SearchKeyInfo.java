package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 搜索标签页的关键字信息: the tab shown, the key searched and where
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchKeyInfo implements Serializable {

    @JsonProperty("title")
    private String title;

    @JsonProperty("value")
    private String value;

    @JsonProperty("search_key")
    private String searchKey;

    @JsonProperty("group_code")
    private String groupCode;

    @JsonProperty("static_search")
    private boolean staticSearch;

    @JsonProperty("empty_page")
    private boolean emptyPage;

    @JsonProperty("search_fields")
    private String[] searchFields;

    @JsonProperty("resource4global_group_vo")
    private Resource4GlobalGroupVo resource4GlobalGroupVo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public boolean isStaticSearch() {
        return staticSearch;
    }

    public void setStaticSearch(boolean staticSearch) {
        this.staticSearch = staticSearch;
    }

    public boolean isEmptyPage() {
        return emptyPage;
    }

    public void setEmptyPage(boolean emptyPage) {
        this.emptyPage = emptyPage;
    }

    public String[] getSearchFields() {
        return searchFields;
    }

    public void setSearchFields(String[] searchFields) {
        this.searchFields = searchFields;
    }

    public Resource4GlobalGroupVo getResource4GlobalGroupVo() {
        return resource4GlobalGroupVo;
    }

    public void setResource4GlobalGroupVo(Resource4GlobalGroupVo resource4GlobalGroupVo) {
        this.resource4GlobalGroupVo = resource4GlobalGroupVo;
    }
}
