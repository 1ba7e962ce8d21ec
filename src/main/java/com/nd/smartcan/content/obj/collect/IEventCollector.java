package com.nd.smartcan.content.obj.collect;

import android.content.Context;

import java.util.Map;

/**
 * Implementations are found through EventCollector; only the first one found receives download and
 * upload events.
 */
public interface IEventCollector {

    /**
     * 通用事件
     * @param context 上下文
     * @param eventId 命令ID
     * @param map 对象
     */
    void collectEvent(Context context, String eventId, Map<String, Object> map);

    /**
     * 下载事件
     * @param context 上下文
     * @param event 下载事件
     */
    void collectDownloadEvent(Context context, DownloadEvent event);

    /**
     * 上传事件
     * @param context 上下文
     * @param event 上传事件
     */
    void collectUploadEvent(Context context, UploadEvent event);

}
