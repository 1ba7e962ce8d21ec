package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 客户自定义标签及使用它的评价数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LabelAndCountVo implements Serializable {

    @JsonProperty("label_id")
    private String labelId;

    @JsonProperty("label_name")
    private String labelName;

    @JsonProperty("count")
    private int count;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
