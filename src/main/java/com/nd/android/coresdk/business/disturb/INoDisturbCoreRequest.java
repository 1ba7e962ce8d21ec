package com.nd.android.coresdk.business.disturb;

import java.util.List;

/**
 * Do-not-disturb requests per conversation. Every method is void, so no call hands back a result
 * directly.
 */
public interface INoDisturbCoreRequest {
    /**
     * 设置用户会话免打扰
     *
     * @param conversationId 会话ID
     * @param flag           true 免打扰 false 不免打扰
     */
    void setUserNoDisturb(String conversationId, boolean flag);

    /**
     * 获取用户会话免打扰
     *
     * @param lastDateTime 上次拉取时间
     * @param start        开始索引（分页参数）
     * @param count        返回最大条数
     */
    void getUserNoDisturbByTime(long lastDateTime, int start, int count);

    /**
     * 按会话查询用户会话免打扰
     *
     * @param conversationIds 会话ID
     */
    void getUserNoDisturbByConv(List<String> conversationIds);
}
