package com.nd.sdp.userinfoview.single.internal.buffer;

import java.util.List;
import java.util.Map;

/**
 * 用户数据请求的缓冲：同一轮主线程消息内提交的请求合并后在后台读取，结果回到主线程分发
 */
public interface IBuffer {
    /**
     * @param itemIds    需要的数据项
     * @param count      使用该数据的视图个数，-1 表示不限
     * @param dataStatus 缓存状态，见 Const.CacheDataStatus
     * @param sourceType 请求来源，如 "normal"
     */
    void postRequest(String templateId, long uid, List<String> itemIds, Map<String, String> extParams, int count,
                     int dataStatus, String sourceType);
}
