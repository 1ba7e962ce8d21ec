/*
 * Plain Jackson-mapped, Serializable record for one message entry: its time, conversation id, the
 * message id within that conversation, the sender uid and the text content. Instances are
 * collected into the items list of AddTopNewsReq and serialized with it.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing deserialization. Numeric fields left out of the
 * JSON stay 0, and content stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopNewsItem implements Serializable {
    @JsonProperty("msg_time")
    private long msg_time;
    @JsonProperty("convid")
    private long convid;
    @JsonProperty("conv_msg_id")
    private long conv_msg_id;
    @JsonProperty("sender_uid")
    private long sender_uid;
    @JsonProperty("content")
    private String content;

    public long getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(long msg_time) {
        this.msg_time = msg_time;
    }

    public long getConvid() {
        return convid;
    }

    public void setConvid(long convid) {
        this.convid = convid;
    }

    public long getConv_msg_id() {
        return conv_msg_id;
    }

    public void setConv_msg_id(long conv_msg_id) {
        this.conv_msg_id = conv_msg_id;
    }

    public long getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(long sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
