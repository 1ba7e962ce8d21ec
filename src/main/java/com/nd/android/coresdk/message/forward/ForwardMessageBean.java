/*
 * A JSON bean for one message packed into a multi-message forward. It maps six fields to
 * snake_case keys and ignores unknown keys when reading. Strings start as "" and longs as 0, so
 * unset fields serialize as empty values rather than null. The setters still accept null, which is
 * why equals and hashCode check each string null-safely. Two beans are equal only when all six
 * fields match.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 仅用于转发消息打包用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageBean implements Serializable {

    @JsonProperty("sender")
    private String sender      = "";
    @JsonProperty("msg_id")
    private long   msgId       = 0;
    @JsonProperty("conv_id")
    private String conversationId = "";
    @JsonProperty("time")
    private long   time        = 0;
    @JsonProperty("content")
    private String content     = "";
    @JsonProperty("custom_type")
    private String customType  = "";

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // instanceof accepts subclasses, so a ForwardMessageItem with the same fields passes this
        // check.
        if (!(o instanceof ForwardMessageBean)) {
            return false;
        }

        ForwardMessageBean that = (ForwardMessageBean) o;

        // The cheap primitive fields are compared before the strings.
        if (msgId != that.msgId) {
            return false;
        }
        if (time != that.time) {
            return false;
        }
        if (sender != null ? !sender.equals(that.sender) : that.sender != null) {
            return false;
        }
        if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null) {
            return false;
        }
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        return customType != null ? customType.equals(that.customType) : that.customType == null;

    }

    @Override
    public int hashCode() {
        // This uses the same six fields as equals, so equal beans always give the same hash.
        int result = sender != null ? sender.hashCode() : 0;
        // The long is folded to an int by XORing its high and low halves. For example, msgId
        // (1L<<32)|5 gives 1^5=4.
        result = 31 * result + (int) (msgId ^ (msgId >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (customType != null ? customType.hashCode() : 0);
        return result;
    }
}
