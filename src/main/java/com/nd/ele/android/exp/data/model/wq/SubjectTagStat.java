package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 学科标签统计；materialTags 为该学科下的教材标签
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectTagStat implements Serializable {

    @JsonProperty("tag_name")
    private String tagName;

    @JsonProperty("tag_value")
    private String tagValue;

    @JsonProperty("number")
    private int number;

    @JsonProperty("material_tags")
    private List<TagStat> materialTags;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<TagStat> getMaterialTags() {
        return materialTags;
    }

    public void setMaterialTags(List<TagStat> materialTags) {
        this.materialTags = materialTags;
    }
}
