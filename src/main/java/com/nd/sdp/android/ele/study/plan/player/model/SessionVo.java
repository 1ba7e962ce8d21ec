package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 学习活动的会话: 进度会话 id (上传/读取播放进度用), 自定义活动的提交内容与附件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionVo implements Serializable {

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("progress_session_id")
    private String progressSessionId;

    @JsonProperty("content")
    private String content;

    @JsonProperty("end_time")
    private Date endTime;

    @JsonProperty("complete")
    private boolean complete;

    @JsonProperty("attachments")
    private List<AttachInfo> attachInfos;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getProgressSessionId() {
        return progressSessionId;
    }

    public void setProgressSessionId(String progressSessionId) {
        this.progressSessionId = progressSessionId;
    }

    public String getContent() {
        return content;
    }

    public Date getEndTime() {
        return endTime;
    }

    public boolean isComplete() {
        return complete;
    }

    public List<AttachInfo> getAttachInfos() {
        return attachInfos;
    }
}
