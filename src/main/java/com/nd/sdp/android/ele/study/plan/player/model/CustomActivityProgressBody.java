/*
 * Request body with a feedback text written under "content" and a list of AttachInfo under
 * "attachments". attachInfos has a setter but no getter, and its field annotation still lets
 * Jackson write it.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课中活动进度上报请求体
 */

public class CustomActivityProgressBody implements Serializable{

    /**
     * The Java name feedback maps to the JSON key content.
     */
    @JsonProperty("content")
    private String feedback;

    @JsonProperty("attachments")
    private List<AttachInfo> attachInfos;

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setAttachInfos(List<AttachInfo> attachInfos) {
        this.attachInfos = attachInfos;
    }

}
