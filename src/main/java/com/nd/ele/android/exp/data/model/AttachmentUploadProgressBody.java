package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 附件上传进度上报：试题 id、附件（内容服务 dentry）id、进度百分比、状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentUploadProgressBody implements Serializable {

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("attachment_id")
    private String attachmentId;

    @JsonProperty("percent")
    private int percent;

    @JsonProperty("status")
    private int status;

    public AttachmentUploadProgressBody() {
    }

    public AttachmentUploadProgressBody(String questionId, String attachmentId, int percent, int status) {
        this.questionId = questionId;
        this.attachmentId = attachmentId;
        this.percent = percent;
        this.status = status;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_SUCCESS = 2;
}
