/*
 * Records the marking of a single question, read from JSON by Jackson and, through DBFlow's
 * BaseModel, also usable as a database model. Per-part results live in the Sub list and marker
 * comments in the CommentVo list. Each nested type carries a TypeConverter that turns its list
 * into one string and back by delegating to ConvertUtils, so the lists can be stored beside the
 * scalar fields. Unlike the other models here, it has setters for every top-level field, so it can
 * be built in code, for instance from the status-only constructor, as well as read from JSON.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.db.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户批阅对象
 */
@JsonIgnoreProperties("modelAdapter")
public class UserQuestionMark extends BaseModel implements Serializable {

    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;

    @JsonProperty("create_time")
    private String createTime;

    /**
     * Typed as List, which matches SubListConverter's model type, while comments below is an
     * ArrayList to match CommentListConverter.
     */
    @JsonProperty("subs")
    private List<Sub> subs;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("remark")
    private String remark;

    @JsonProperty("paper_id")
    private String paperId;

    @JsonProperty("question_id")
    private String questionId;

    /**
     * A float, so fractional scores such as 2.5 are kept.
     */
    @JsonProperty("score")
    private float score;

    /**
     * 状态(0:失效;1:有效)
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("update_time")
    private String updateTime;

    /**
     * Like userId and createUser, this holds a numeric user id rather than a string.
     */
    @JsonProperty("update_user")
    private long updateUser;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("id")
    private String id;

    @JsonProperty("create_user")
    private long createUser;

    @JsonProperty("addition")
    private String addition;

    @JsonProperty("comments")
    private ArrayList<CommentVo> comments;

    /**
     * Jackson and DBFlow both need a no-argument constructor to create instances before filling
     * fields.
     */
    public UserQuestionMark(){

    }
    /**
     * 批阅对象
     *
     * @param status int
     */
    public UserQuestionMark(int status) {
        // Sets only status; every other field stays at null, 0 or 0f until the setters or
        // deserialization fill it.
        this.status = status;
    }

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRemark() {
        return remark;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public float getScore() {
        return score;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int with no range check, so keeping to the documented 0/1 meaning is up to the
     * caller.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddition() {
        return addition;
    }

    public ArrayList<CommentVo> getComments() {
        return comments;
    }

    public void setUserPaperMarkId(String userPaperMarkId) {
        this.userPaperMarkId = userPaperMarkId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSubs(List<Sub> subs) {
        this.subs = subs;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setComments(ArrayList<CommentVo> comments) {
        this.comments = comments;
    }

    /**
     * 批阅评语
     */
    public static class CommentVo implements Serializable {

        /**
         * The two values the type field is documented to take; comparisons against type should use
         * these rather than literals.
         */
        public static final String AUDIO = "audio";
        public static final String TEXT = "text";
        /**
         * 扩展信息
         */
        @JsonProperty("extra_info")
        private String extraInfo;

        /**
         * 类型(text:文本; audio:语音)
         */
        @JsonProperty("type")
        private String type;

        /**
         * 内容
         */
        @JsonProperty("content")
        private String content;

        /**
         * 存储地址
         */
        @JsonProperty("url")
        private String url;

        /**
         * Needed by Jackson when it rebuilds each comment inside the comments list.
         */
        public CommentVo() {

        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        /**
         * CommentListConverter
         */
        public static class CommentListConverter extends TypeConverter<String, ArrayList<CommentVo>> {
            /**
             * Get dB value string.
             *
             * @param obj the obj
             * @return the string
             */
            @Override
            public String getDBValue(ArrayList<CommentVo> obj) {
                // Serializes the whole comment list into one string through ConvertUtils, so the
                // comments occupy a single column.
                return ConvertUtils.getDBValue(obj);
            }

            /**
             * Get model value.
             *
             * @param data the stored string
             * @return the comment list
             */
            @Override
            public ArrayList<CommentVo> getModelValue(String data) {
                // Passes CommentVo.class so ConvertUtils can rebuild typed elements rather than
                // generic maps. The return type is ArrayList to match the comments field.
                return ConvertUtils.getModelListValue(data, CommentVo.class);
            }
        }
    }

    /**
     * 【用户批阅对象】批阅结果集
     */
    public static class Sub implements Serializable {

        /**
         * The score for this part of the answer, separate from the question-level score in the
         * enclosing object.
         */
        @JsonProperty("score")
        private float score;

        /**
         * 批阅状态(0:未批阅 1:批阅正确 2:批阅错误 3:已阅未批 4:正确 5:部分正确 6：不正确
         */
        @JsonProperty("status")
        private int status;

        @JsonProperty("addition")
        private String addition;

        @JsonProperty("remark")
        private String remark;

        /**
         * Identifies which response this sub-result marks, linking a Sub back to one part of the
         * answer.
         */
        @JsonProperty("response_id")
        private String responseId;

        /**
         * Used by Jackson and by ConvertUtils when each element of a stored list is rebuilt.
         */
        public Sub() {

        }

        /**
         * Sets score.
         *
         * @param score the score
         */
        public void setScore(float score) {
            this.score = score;
        }

        /**
         * Sets addition.
         *
         * @param addition the addition
         */
        public void setAddition(String addition) {
            this.addition = addition;
        }

        /**
         * Sets remark.
         *
         * @param remark the remark
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Sets response id.
         *
         * @param responseId the response id
         */
        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        /**
         * Gets score.
         *
         * @return the score
         */
        public float getScore() {
            return score;
        }

        /**
         * Gets status.
         *
         * @return the status
         */
        public int getStatus() {
            return status;
        }

        /**
         * Sets status.
         *
         * @param status the status
         */
        public void setStatus(int status) {
            // Like the question-level status, nothing checks the value against the documented
            // codes.
            this.status = status;
        }

        /**
         * Gets addition.
         *
         * @return the addition
         */
        public String getAddition() {
            return addition;
        }

        /**
         * Gets remark.
         *
         * @return the remark
         */
        public String getRemark() {
            return remark;
        }

        /**
         * Gets response id.
         *
         * @return the response id
         */
        public String getResponseId() {
            return responseId;
        }


        /**
         * Converts a list of Sub to and from its stored string form.
         */
        public static class SubListConverter extends TypeConverter<String, List<Sub>> {

            /**
             * Get dB value.
             *
             * @param obj the obj
             * @return the stored string
             */
            @Override
            public String getDBValue(List<Sub> obj) {
                // Uses the same ConvertUtils call as CommentListConverter, so both lists share one
                // stored string format.
                return ConvertUtils.getDBValue(obj);
            }

            /**
             * Get model value.
             *
             * @param data the stored string
             * @return the sub list
             */
            @Override
            public List<Sub> getModelValue(String data) {
                // Passing Sub.class lets the stored string be turned back into Sub instances. What
                // comes back for empty or malformed data is decided by ConvertUtils.
                return ConvertUtils.getModelListValue(data, Sub.class);
            }
        }
    }
}
