package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 资源所属章节: a chapter and the sub-chapter below it
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChapterName implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("child")
    private ChapterName child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChapterName getChild() {
        return child;
    }

    public void setChild(ChapterName child) {
        this.child = child;
    }
}
