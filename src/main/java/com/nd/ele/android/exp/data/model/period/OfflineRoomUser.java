/*
 * Jackson-bound, Serializable evaluation record of one user in one offline exam room. It is the
 * per-room counterpart of OfflineExamUser, tying the user to both roomId and offlineExamId. All
 * fields are read-only after deserialization.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OfflineRoomUser implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("room_id")
    private String roomId;
    @JsonProperty("offline_exam_id")
    private String offlineExamId;
    @JsonProperty("user_id")
    private long userId;
    /**
     * Boxed, so an unevaluated or missing score or passed stays null instead of 0 or false. Check
     * them for null before unboxing.
     */
    @JsonProperty("score")
    private Float score;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("passed")
    private Boolean passed;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("create_user_id")
    private long createUserId;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_user_id")
    private long updateUserId;
    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public long getUserId() {
        return userId;
    }

    public Float getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getPassed() {
        return passed;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
