package com.nd.sdp.push.extension;

import java.util.Map;

/**
 * 通知栏消息。
 * <p>厂商通道直接展示在通知栏的消息</p>
 */
public class HyacinthNotifyMessage {
    private String messageId;

    private String sdkName;

    private String title;

    private String content;

    private Map<String, String> extrasMap;

    public HyacinthNotifyMessage(String messageId, String sdkName, String title, String content,
                                 Map<String, String> extrasMap) {
        this.messageId = messageId;
        this.sdkName = sdkName;
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "sdkName=" + sdkName + ",title=" + title + ",content=" + content;
    }
}
