/*
 * Immutable-style push message built through a nested builder. Callers get a Builder from
 * newHyacinthPushMessage, set the ID, SDK name, content, extras map and context in any order, and
 * call build. build copies those fields into a new message. The timestamp cannot be set and is
 * stamped at build time. Any field left unset stays null.
 */
package com.nd.sdp.push.extension;

import android.content.Context;

import java.util.Map;

/**
 * 推送消息。
 * <p>包含标准的推送消息模型</p>
 */
public class HyacinthPushMessage {
    //消息ID
    private String messageId;

    //推送SDK名称
    private String sdkName;

    //消息内容
    private String content;

    //自定义KV键值对集合
    private Map<String, String> extrasMap;

    //消息时间
    private long timestamp;

    /**
     * Android context supplied through the builder and returned unchanged by getContext.
     */
    private Context context;

    public String getMessageId() {
        return messageId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getContent() {
        return content;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getExtrasMap() {
        return extrasMap;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Only the SDK name and content are printed, and a null field prints as "null".
        return "sdkName=" + sdkName + ",content=" + content;
    }

    /**
     * Private, so in this class only Builder.build() can create a message.
     */
    private HyacinthPushMessage(Builder builder) {

        this.context = builder.context;
        this.messageId = builder.messageId;
        this.sdkName = builder.sdkName;
        this.content = builder.content;
        // The map reference is assigned, not copied, so later edits to the caller's map show
        // through getExtrasMap.
        this.extrasMap = builder.extrasMap;
        // Taken when build() runs, so a builder built later gets a later timestamp than the push
        // itself.
        this.timestamp = System.currentTimeMillis();
    }

    public static Builder newHyacinthPushMessage() {
        return new Builder();
    }

    public static final class Builder {
        private String messageId;
        private String sdkName;
        private String content;
        private Map<String, String> extrasMap;
        private Context context;

        private Builder() {
        }

        public HyacinthPushMessage build() {
            return new HyacinthPushMessage(this);
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder extrasMap(Map<String, String> extrasMap) {
            this.extrasMap = extrasMap;
            return this;
        }
    }
}
