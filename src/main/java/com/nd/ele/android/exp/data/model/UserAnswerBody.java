package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 用户作答提交实体（同时作为本地答案缓存表 user_answer_body）
 * Only question_id, cost_seconds, answer, attachments and subs go to the server; the session, user,
 * submitted flag, version and row id are kept locally.
 */
@JsonIgnoreProperties(value = {"modelAdapter"}, ignoreUnknown = true)
public class UserAnswerBody extends BaseModel implements Serializable {

    @JsonIgnore
    private long primaryId;

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("cost_seconds")
    private int costSeconds;

    @JsonProperty("answer")
    private String answer;

    @JsonProperty("attachments")
    private List<Attachment> attachments;

    @JsonProperty("subs")
    private List<Sub> subs;

    @JsonIgnore
    private String sessionId;

    @JsonIgnore
    private String userId;

    @JsonIgnore
    private boolean submitted;

    @JsonIgnore
    private int version;

    @JsonIgnore
    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public void setSubs(List<Sub> subs) {
        this.subs = subs;
    }

    @JsonIgnore
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @JsonIgnore
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonIgnore
    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    @JsonIgnore
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 小题作答：answer holds one JSON object, for example {"RESPONSE_1-1":{"value":["A"]}}.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {

        @JsonProperty("answer")
        private String answer;

        /**
         * Null when the user has not said whether the question can be done; sent only when set.
         */
        @JsonProperty("is_mark_cando")
        private Boolean isMarkCando;

        @JsonProperty("attachments")
        private List<Attachment> attachments;

        public Sub() {
        }

        public Sub(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        @JsonIgnore
        public Boolean isMarkCando() {
            return isMarkCando;
        }

        public void setIsMarkCando(Boolean isMarkCando) {
            this.isMarkCando = isMarkCando;
        }

        public List<Attachment> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<Attachment> attachments) {
            this.attachments = attachments;
        }
    }

    /**
     * 作答附件
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {

        @JsonProperty("id")
        private String id;

        @JsonProperty("type")
        private String type;

        @JsonProperty("name")
        private String name;

        @JsonProperty("url")
        private String url;

        /**
         * Attachment status as the server knows it (see AttachmentUtil).
         */
        @JsonProperty("status")
        private int status;

        @JsonProperty("percent")
        private int percent;

        @JsonProperty("verify_code")
        private String verifyCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }
}
