package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 新建的文档进度会话 (与 UserVideoVo 对应)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDocumentVo {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
