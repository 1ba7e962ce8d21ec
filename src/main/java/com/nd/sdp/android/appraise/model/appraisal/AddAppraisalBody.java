/*
 * Request body for adding an appraisal; Jackson writes the single content string under the JSON
 * key "content".
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 类描述：用于添加评价传至后台的model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddAppraisalBody {
    @JsonProperty("content")
    private String content;

    public AddAppraisalBody(String content) {
        this.content = content;
    }
}
