package com.nd.sdp.push.extension;

import android.content.Context;

/**
 * 推送消息接收者。
 */
public interface IPushReceiver {
    /**
     * 透传消息到达
     */
    void onCustomMessageReceive(Context context, HyacinthPushMessage message);

    /**
     * 通知栏消息到达
     */
    void onNotifyMessageReceive(Context context, HyacinthNotifyMessage message);

    /**
     * 通知栏消息被点击
     */
    void onNotifyMessageClick(Context context, HyacinthPushMessage message);

    /**
     * 推送状态变化，state 见 Constant.PushState
     */
    void onPushStateChange(Context context, int state, Throwable throwable);

    /**
     * 别名（厂商 token）设置结果，state 见 Constant.Result
     */
    void onAliasCallback(Context context, String alias, int state, int messageId);

    /**
     * 标签设置结果
     */
    void onTagsCallback(Context context, String[] tags, int state, int messageId);
}
