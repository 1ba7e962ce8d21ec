/*
 * Caches download status per course resource in a process-wide enum singleton that keeps two maps:
 * resource key to task ID, and task ID to ResDownloadStatus. Lookups try the cache first. On a
 * miss, getDownloadStatus asks the download layer, stores what it finds, and records -1 when there
 * is no task, so later calls skip the query. Callers update or drop entries with putDownloadStatus
 * and removeDownloadStatus, and clearAll empties both maps together under the enum's lock.
 */
package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ResourceStatusProvider {

    INSTANCE;

    /**
     * Maps a resource key to its task ID, where -1 marks a resource already known to have no task.
     */
    private final Map<String, Long> resourceDownloadTaskMap = new ConcurrentHashMap<>();

    private final Map<Long, ResDownloadStatus> resourceDownloadStatusMap = new ConcurrentHashMap<>();

    public synchronized void clearAll() {
        resourceDownloadTaskMap.clear();
        resourceDownloadStatusMap.clear();
    }

    /**
     * 判断是否包含指定资源的状态数据
     *
     * @param type 资源的类型
     * @param id 资源的ID
     * @return 如果有该资源则返回true
     */
    public boolean containsDownloadStatus(ResourceType type, String id) {
        return resourceDownloadTaskMap.containsKey(genResourceKey(type, id));
    }

    public ResDownloadStatus getDownloadStatus(String namespace, ResourceType type, String id) {
        final String key = genResourceKey(type, id);
        Long taskId = resourceDownloadTaskMap.get(key);
        // A cached -1 also returns here, giving whatever is stored under -1 (normally nothing), so
        // the download layer is not asked again.
        if (taskId != null) {
            return resourceDownloadStatusMap.get(taskId);
        }

        DownloadTask task;
        // Tablets look the task up by type and ID, while phones use the namespace and the
        // comma-joined key.
        if(CourseDeviceModeUtil.isPad()){
            task = DownloadHelper.getDownloadTask(type, id);
        }else{
            task = DownloadManagerHelper.getDownloadTask(namespace, key);
        }
        if (task != null) {
            resourceDownloadTaskMap.put(key, task.getTaskId());
            resourceDownloadStatusMap.put(task.getTaskId(), new ResDownloadStatus(task.getStatus(), task.getProgress(),
                    task.getFileSize(),
                    DownloadHelper.isWaitingClockDownload(task, task.getStatus()), DownloadHelper.isForbidDownload(task)));
            return resourceDownloadStatusMap.get(task.getTaskId());
        }
        // Negative entry: remembers that no task exists until it is overwritten or cleared.
        resourceDownloadTaskMap.put(key, -1l);
        return null;
    }

    /**
     * 获取已经缓存的下载任务ID
     * @return 如果没有缓存资源则返回-1
     */
    public long getDownloadTaskId(ResourceType type,String id){
        Long taskId = resourceDownloadTaskMap.get(genResourceKey(type, id));
        if (taskId != null) {
            return taskId;
        }
        return -1;
    }

    /**
     * 根据下载任务ID获取状态
     */
    public ResDownloadStatus getDownloadStatus(long downloadTaskId) {

        return resourceDownloadStatusMap.get(downloadTaskId);
    }

    public void putDownloadStatus(long taskId, String key, ResDownloadStatus downloadStatus){
        if(key != null){
            resourceDownloadTaskMap.put(key,taskId);
        }
        if(downloadStatus != null){
            resourceDownloadStatusMap.put(taskId,downloadStatus);
        }
    }

    public void putEmptyDownloadStatus(ResourceType type, String id) {
        resourceDownloadTaskMap.put(genResourceKey(type, id), -1l);
    }

    public void removeDownloadStatus(long taskId,String key){
        resourceDownloadStatusMap.remove(taskId);
        resourceDownloadTaskMap.remove(key);
    }

    /**
     * The key format follows the device mode: on a tablet, a type named X with id 42 gives "X_42";
     * on a phone, the resource level and the id are joined by a comma. A null type or id yields a
     * null key.
     */
    private static String genResourceKey(ResourceType type, String id) {
        if (type == null || id == null) {
            return null;
        }
        if(CourseDeviceModeUtil.isPad()){
            return String.format("%s_%s", type.name(), id);
        }else{
            return String.format("%s,%s", type.getResLevel(),id);
        }
    }

}
