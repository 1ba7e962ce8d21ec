package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 按资源类型分组的搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleSearchResult implements Serializable {

    @JsonProperty("custom_type")
    private String customType;

    @JsonProperty("result")
    private EleSearchResultItem eleSearchResultItem;

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public EleSearchResultItem getEleSearchResultItem() {
        return eleSearchResultItem;
    }

    public void setEleSearchResultItem(EleSearchResultItem eleSearchResultItem) {
        this.eleSearchResultItem = eleSearchResultItem;
    }
}
