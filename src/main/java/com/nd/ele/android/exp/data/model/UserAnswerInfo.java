package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端保存的用户试题作答
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAnswerInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    @JsonProperty("paper_id")
    private String paperId;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("cost_seconds")
    private int costSeconds;

    @JsonProperty("answer")
    private String answer;

    @JsonProperty("attachments")
    private List<Attachment> attachments;

    @JsonProperty("subs")
    private List<Sub> subs;

    @JsonProperty("version")
    private int version;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public void setUserPaperAnswerId(String userPaperAnswerId) {
        this.userPaperAnswerId = userPaperAnswerId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 小题作答：answer holds one JSON object per sub question.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {

        @JsonProperty("answer")
        private String answer;

        @JsonProperty("is_mark_cando")
        private Boolean isMarkCando;

        @JsonProperty("attachments")
        private List<Attachment> attachments;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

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

        @JsonProperty("status")
        private int status;

        @JsonProperty("percent")
        private int percent;

        @JsonProperty("verify_code")
        private String verifyCode;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public int getPercent() {
            return percent;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
