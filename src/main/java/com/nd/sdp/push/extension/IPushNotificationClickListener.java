package com.nd.sdp.push.extension;

/**
 * 推送通知点击回调。
 */
public interface IPushNotificationClickListener {
    /**
     * 点击回调。
     * @param pushMessage 推送消息
     */
    void onClick(String pushMessage);
}
