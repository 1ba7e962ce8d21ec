/*
 * A notice-board message that Jackson fills from JSON, with unknown properties ignored. Each field
 * is bound to its JSON name, and only the content has a getter.
 */
package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**公告栏消息*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatHallNotice {
    @JsonProperty("content")
    private String mContent;
    @JsonProperty("nid")
    private String mId;
    @JsonProperty("object_id")
    private String mInsulateId;
    @JsonProperty("num")
    private int mCount;
    @JsonProperty("create_time")
    private String mCreateTime;

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        // Prints all five fields, including those that have no getter.
        return "ChatHallNotice{" +
                "mContent='" + mContent + '\'' +
                ", mId='" + mId + '\'' +
                ", mInsulateId='" + mInsulateId + '\'' +
                ", mCount=" + mCount +
                ", mCreateTime='" + mCreateTime + '\'' +
                '}';
    }
}
