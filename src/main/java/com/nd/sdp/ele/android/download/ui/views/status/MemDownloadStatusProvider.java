/*
 * Process-wide singleton cache from task id to MemDownloadStatus. A lookup that misses the cache
 * reads the task through DownloadTaskDao, builds a snapshot from it and stores it. Later lookups
 * then skip the database until the entry is removed, replaced with putDownloadStatus or cleared.
 */
package com.nd.sdp.ele.android.download.ui.views.status;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在内存中缓存任务的下载状态，缓存中没有时从数据库读取
 */
public enum MemDownloadStatusProvider {

    INSTANCE;

    // 任务ID到下载状态的缓存
    private final Map<Long, MemDownloadStatus> resourceDownloadStatusMap
            = new ConcurrentHashMap<>();

    public synchronized void clearAll() {
        resourceDownloadStatusMap.clear();
    }

    /**
     * 获取资源的下载状态信息
     *
     * @param taskId 任务ID
     * @return MemDownloadStatus，任务不存在时返回null
     */
    public MemDownloadStatus getDownloadStatus(long taskId) {
        // The cache is read with a single atomic lookup.
        MemDownloadStatus cached = resourceDownloadStatusMap.get(taskId);
        if (cached != null) {
            return cached;
        } else {
            // The database is queried outside any lock, so two threads may both miss and build a
            // snapshot here.
            DownloadTask downloadTask = DownloadTaskDao.getTask(taskId);
            MemDownloadStatus memDownloadStatus = null;
            if (downloadTask != null) {
                // The error text is taken only for tasks reporting an error, so other snapshots
                // carry a null error.
                if (downloadTask.isError()) {
                    memDownloadStatus = new MemDownloadStatus(
                            taskId,
                            downloadTask.getStatus(),
                            downloadTask.getProgress(),
                            downloadTask.getFileSize(),
                            downloadTask.getError());
                } else {
                    memDownloadStatus = new MemDownloadStatus(
                            taskId,
                            downloadTask.getStatus(),
                            downloadTask.getProgress(),
                            downloadTask.getFileSize());
                }
                // ConcurrentHashMap's own putIfAbsent: Map's default one is missing before API 24.
                MemDownloadStatus existing = ((ConcurrentHashMap<Long, MemDownloadStatus>) resourceDownloadStatusMap)
                        .putIfAbsent(taskId, memDownloadStatus);
                // Whichever snapshot was stored first wins, so racing callers all get the same
                // instance.
                return existing != null ? existing : memDownloadStatus;
            }
            // An unknown task caches nothing, so each later lookup for it queries the database
            // again.
            return null;
        }
    }

    /**
     * Replaces any cached entry for the id unconditionally.
     */
    public void putDownloadStatus(long taskId, MemDownloadStatus status) {
        resourceDownloadStatusMap.put(taskId, status);
    }

    public void removeDownloadStatus(long taskId) {
        resourceDownloadStatusMap.remove(taskId);
    }

}
