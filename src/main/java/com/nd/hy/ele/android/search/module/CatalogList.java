package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 资源库搜索的目录标签
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CatalogList implements Serializable {

    @JsonProperty("tag_ids")
    private List<String> tagIds;

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }
}
