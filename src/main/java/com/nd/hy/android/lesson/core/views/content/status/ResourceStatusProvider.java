/*
 * Caches download state per resource in two maps held by a single enum instance. One map goes from
 * a "type_id" key to a task id, with -1 marking a resource that was looked up and has no task. The
 * other goes from task id to ResDownloadStatus. Lookups by resource go key, then task id, then
 * status, and getDownloadStatus(type, id) fills both maps from DownloadHelper on a miss. The put
 * and remove methods let callers keep the maps in step with download events, and clearAll empties
 * both so later reads rebuild them.
 */
package com.nd.hy.android.lesson.core.views.content.status;

import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 维护资源与下载项之间的对应关系
 */
public enum ResourceStatusProvider {
    INSTANCE;

    /**
     * Resource key to task id; -1 means the resource was looked up and no task was found.
     */
    private final Map<String, Long> resourceDownloadTaskMap;
    /**
     * Task id to status; the stored objects are shared and mutated in place by callers.
     */
    private final Map<Long, ResDownloadStatus> resourceDownloadStatusMap;

    ResourceStatusProvider() {
        // 资源下载项Map
        resourceDownloadTaskMap = new ConcurrentHashMap<>();
        resourceDownloadStatusMap = new ConcurrentHashMap<>();
    }

    /**
     * 释放内存
     */
    public synchronized void clearAll() {
        resourceDownloadTaskMap.clear();
        resourceDownloadStatusMap.clear();
    }

    public boolean containsDownloadStatus(String resourceType, String resourceId) {
        String key = genResourceKey(resourceType, resourceId);
        // Also true for a cached -1, so this tells whether the resource was looked up, not whether
        // it has a task.
        return resourceDownloadTaskMap.containsKey(key);
    }

    /**
     * 获取资源下载状态
     *
     * @param resourceType 资源类型
     * @param resourceId   资源ID
     * @return 下载状态
     */
    public ResDownloadStatus getDownloadStatus(String resourceType, String resourceId) {
        String key = genResourceKey(resourceType, resourceId);
        Long taskId = resourceDownloadTaskMap.get(key);
        // A cached -1 also lands here and returns what is stored under -1 instead of querying
        // DownloadHelper, so each miss is queried once per clearAll.
        if (taskId != null) {
            return resourceDownloadStatusMap.get(taskId);
        }
        //获取资源下载项中完整的下载状态
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resourceType, resourceId);
        if (downloadTask != null) {
            // 将完整的下载状态缓存至内存中
            resourceDownloadTaskMap.put(key, downloadTask.getTaskId());
            resourceDownloadStatusMap.put(downloadTask.getTaskId(),
                    new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
            return resourceDownloadStatusMap.get(downloadTask.getTaskId());
        } else {
            // Remember the miss so later calls skip the DownloadHelper query.
            resourceDownloadTaskMap.put(key, -1L);
            return null;
        }
    }

    /**
     * 获取资源下载任务ID
     *
     * @param resourceType 资源类型
     * @param resourceId   资源ID
     * @return 任务ID，没有时为-1
     */
    public long getDownloadTaskId(String resourceType, String resourceId) {
        String key = genResourceKey(resourceType, resourceId);
        Long taskId = resourceDownloadTaskMap.get(key);
        if (taskId != null) {
            return taskId;
        } else {
            return -1L;
        }
    }

    /**
     * 获取资源下载状态
     *
     * @param taskId 任务ID
     * @return 下载状态
     */
    public ResDownloadStatus getDownloadStatus(long taskId) {
        return resourceDownloadStatusMap.get(taskId);
    }

    /**
     * 将完整的资源下载状态数据缓存
     *
     * @param taskId          任务ID
     * @param resourceInfoKey 资源介绍
     * @param status          下载状态
     */
    public void putDownloadStatus(long taskId, String resourceInfoKey,
            ResDownloadStatus status) {
        // The key is stored as given, so resource lookups only find it when it has the same
        // type_id form; the activity passes the task description here.
        resourceDownloadTaskMap.put(resourceInfoKey, taskId);
        resourceDownloadStatusMap.put(taskId, status);
    }


    /**
     * 将未下载的资源下载状态数据缓存
     *
     * @param resourceType 资源类型
     * @param resourceId   资源ID
     */
    public void putEmptyDownloadStatus(String resourceType, String resourceId) {
        String key = genResourceKey(resourceType, resourceId);
        resourceDownloadTaskMap.put(key, -1L);
    }


    /**
     * 移除资源下载状态数据
     *
     * @param resourceInfoKey 资源介绍
     * @param taskId          任务ID
     */
    public void removeDownloadStatus(long taskId, String resourceInfoKey) {
        resourceDownloadStatusMap.remove(taskId);
        resourceDownloadTaskMap.remove(resourceInfoKey);
    }


    private static String genResourceKey(String resourceType, String resourceId) {
        if (resourceType == null || resourceId == null) {
            return null;
        }
        // Type "a" and id "7" give "a_7"; a null part yields a null key instead.
        return String.format("%s_%s", resourceType, resourceId);
    }
}
