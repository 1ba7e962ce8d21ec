package com.nd.smartcan.datatransfer.outerInterface;

import android.content.Context;

import java.util.Map;

/**
 * 错误事件采集
 */
public interface IEventUtil {

    void e(Context context, String eventId, String label, Map<String, Object> map);
}
