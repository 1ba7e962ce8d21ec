package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 用户对在线考试的订阅（提醒）状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineExamUserSubscribeVo implements Serializable {

    @JsonProperty("online_exam_id")
    private String onlineExamId;

    @JsonProperty("subscribe_type")
    private String subscribeType;

    @JsonProperty("enable")
    private boolean enable;

    public String getOnlineExamId() {
        return onlineExamId;
    }

    public void setOnlineExamId(String onlineExamId) {
        this.onlineExamId = onlineExamId;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
