/*
 * Declares the user do-not-disturb requests: setting the flag for one conversation, and querying
 * the settings by effective time or by a list of conversation ids.
 */
package com.nd.sdp.im.imcore.services;

import java.util.List;

public interface CoreBusinessService {

    /**
     * 短时免打扰
     */
    void setUserNoDisturb(String conversationId, boolean no_disturb);

    /**
     * 获取用户指定时间后的免打扰设置
     */
    void getUserNoDisturbByTime(long effectiveTime, int limit, int sort);

    /**
     * 获取指定会话的免打扰设置
     */
    void getUserNoDisturbByConv(List<String> conversationIdList);
}
