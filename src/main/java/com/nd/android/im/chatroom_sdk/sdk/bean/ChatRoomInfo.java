/*
 * Chat-room details that Jackson binds from JSON, with unknown properties ignored. Name, summary,
 * subject id, join policy and room type map to JSON fields. The subject name has no JSON mapping
 * and no setter here. Equality and hashing use name, summary, subject id and policy, but not type
 * or subject name.
 */
package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;

/** 聊天室信息*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomInfo {
    //聊天室名称
    @JsonProperty("name")
    private String mName;
    //简介
    @JsonProperty("summary")
    private String mSummary;
    //专题ID
    @JsonProperty("subject_id")
    private String mSubjectId;
    //专题名称
    private String mSubjectName;
    //加入聊天室策略 0:允许进入；1:拒绝进入,默认0
    @JsonProperty("policy")
    private int mPolicy;
    //群聊天室类型,0匿名,1实名
    @JsonProperty("type")
    private int mType;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    /**
     * Maps the stored int back to an enum. Any value other than 0 or 1 reads as ACCEPTABLE.
     */
    public ChatRoomPolicy getJoinPolicy() {
        return ChatRoomPolicy.getPolicy(mPolicy);
    }

    /**
     * Stores the enum's int code. A null argument throws NullPointerException.
     */
    public void setPolicy(ChatRoomPolicy mPolicy) {
        this.mPolicy = mPolicy.getValue();
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatRoomInfo)) return false;

        ChatRoomInfo that = (ChatRoomInfo) o;

        // Type and subject name are not compared, so two rooms that differ only in those fields
        // are equal.
        if (mPolicy != that.mPolicy) return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mSummary != null ? !mSummary.equals(that.mSummary) : that.mSummary != null)
            return false;
        return mSubjectId != null ? mSubjectId.equals(that.mSubjectId) : that.mSubjectId == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, so equal objects give equal hashes. A null
        // string contributes 0.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mSummary != null ? mSummary.hashCode() : 0);
        result = 31 * result + (mSubjectId != null ? mSubjectId.hashCode() : 0);
        result = 31 * result + mPolicy;
        return result;
    }

    @Override
    public String toString() {
        // The subject name is not printed.
        return "ChatRoomInfo{" +
                "mName='" + mName + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mPolicy=" + mPolicy +
                ", mType=" + mType +
                '}';
    }
}
