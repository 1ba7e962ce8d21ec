package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 历史消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryMsg {

    @JsonProperty("sender")
    private String mSender;
    /**
     * Kept as a string, but the server in-conversation search parses it as a long, so it must be
     * numeric there.
     */
    @JsonProperty("msg_id")
    private String mMsgId;
    /**
     * The raw time string from the server; it is not parsed here.
     */
    @JsonProperty("time")
    private String mTime;
    /**
     * An absent flag deserializes as 0.
     */
    @JsonProperty("flag")
    private int mFlag;
    @JsonProperty("attrs")
    private String attrs;
    @JsonProperty("content")
    private String mContent;
    @JsonProperty("conv_msg_id")
    private String mConvMsgId;
    /**
     * Null when the response has no user_info.
     */
    @JsonProperty("user_info")
    private HistoryMsgUserInfo mUserInfo;
    /**
     * 发送者显示名称
     */
    @JsonProperty("name")
    private String mSenderName;

    /**
     * 获取消息发送者
     *
     * @return 消息发送者
     */
    public String getSender() {
        return mSender;
    }

    /**
     * 设置消息发送者
     *
     * @param sender 消息发送者
     */
    public void setSender(String sender) {
        this.mSender = sender;
    }

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    public String getMsgId() {
        return mMsgId;
    }

    /**
     * 设置消息ID
     *
     * @param msgId 消息ID
     */
    public void setMsgId(String msgId) {
        this.mMsgId = msgId;
    }

    /**
     * 获取消息时间戳
     *
     * @return 消息时间戳
     */
    public String getTime() {
        return mTime;
    }

    /**
     * 设置消息时间戳
     *
     * @param time 消息时间戳
     */
    public void setTime(String time) {
        this.mTime = time;
    }

    /**
     * 获取消息标志
     *
     * @return 消息标志
     */
    public int getFlag() {
        return mFlag;
    }

    /**
     * 设置消息标志
     *
     * @param flag 消息标志
     */
    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    /**
     * 获取消息的属性字段
     *
     * @return 消息的属性字段
     */
    public String getAttrs() {
        return attrs;
    }

    /**
     * 设置消息的属性字段
     *
     * @param attrs 消息的属性字段
     */
    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    /**
     * 获取消息的内容
     *
     * @return 消息的内容
     */
    public String getContent() {
        return mContent;
    }

    /**
     * 设置消息的内容
     *
     * @param content 消息的内容
     */
    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * 获取群会话消息ID
     *
     * @return 会话消息ID
     */
    public String getConvMsgId() {
        return mConvMsgId;
    }

    /**
     * 设置群会话消息ID
     *
     * @param convMsgId 群会话消息ID
     */
    public void setConvMsgId(String convMsgId) {
        this.mConvMsgId = convMsgId;
    }


    /**
     * 获取用户信息
     *
     * @return 历史消息用户信息
     */
    public HistoryMsgUserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 设置用户信息
     *
     * @param historyMsgUserInfo 历史消息用户信息
     */
    public void setUserInfo(HistoryMsgUserInfo historyMsgUserInfo) {
        this.mUserInfo = historyMsgUserInfo;
    }

    /**
     * There is no setter; the value comes only from the "name" field during deserialization and is
     * null when that field is absent.
     */
    public String getSenderName() {
        return mSenderName;
    }
}
