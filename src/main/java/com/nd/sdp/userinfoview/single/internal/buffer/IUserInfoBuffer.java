package com.nd.sdp.userinfoview.single.internal.buffer;

import java.util.Map;

/**
 * 内存中没有模板时的请求缓冲：先取模板，再按模板取用户数据
 */
public interface IUserInfoBuffer {
    /**
     * @param dataStatus 模板的缓存状态，见 Const.CacheDataStatus
     * @param sourceType 请求来源，如 "normal"
     */
    void postRequest(String templateId, long uid, Map<String, String> extParams, int dataStatus, String sourceType);
}
