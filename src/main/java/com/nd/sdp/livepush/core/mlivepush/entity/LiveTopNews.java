/*
 * Describes one message entry from JSON: sequence number, user, time, conversation ids, sender and
 * text content. Unlike the other entities here it implements Serializable directly instead of
 * extending MarsNetEntity. It is the element type of the lists in LiveTopNewsList and MsgContent.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNews implements Serializable {
    /**
     * Every id and time field is a primitive long, so absent keys read as 0 rather than null.
     */
    @JsonProperty("seqno")
    private long seqno;
    @JsonProperty("user_id")
    private long user_id;
    @JsonProperty("msg_time")
    private long msg_time;
    @JsonProperty("convid")
    private long convid;
    @JsonProperty("conv_msg_id")
    private long conv_msg_id;
    @JsonProperty("sender_uid")
    private long sender_uid;
    /**
     * The only reference-typed field, so it is the only one that can come back null.
     */
    @JsonProperty("content")
    private String content;
    public long getSeqno() {
        return seqno;
    }

    public void setSeqno(long seqno) {
        this.seqno = seqno;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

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
