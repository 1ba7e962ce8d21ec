/*
 * Process-wide registry of live async transfer tasks keyed by task id, shared through an enum
 * singleton and a ConcurrentHashMap; SingleQueryBuilder reads it before rebuilding a task from
 * stored data.
 */
package nd.sdp.android.im.transmit_sdk.task;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

/**
 * 保存Task
 */
public enum TaskPool {
    INSTANCE;

    private final ConcurrentHashMap<String, IAsyncTask> mCachedTransmitTask
            = new ConcurrentHashMap<>();

    public <T extends IAsyncTask> void addTask(String taskId, T task) {
        Logger.i("FILE_TRANSMIT", "add task:" + taskId);
        if (taskId == null || task == null) {
            return;
        }
        // Unlike TaskInfoPool, a later add under the same id replaces the earlier task.
        mCachedTransmitTask.put(taskId, task);
    }

    public <T extends IAsyncTask> T getTask(String taskId) {
        Logger.i("FILE_TRANSMIT", "get task:" + taskId);
        if (taskId == null) {
            return null;
        }
        return ((T) mCachedTransmitTask.get(taskId));
    }

    public void removeTask(String taskId) {
        if (taskId == null) {
            return;
        }
        mCachedTransmitTask.remove(taskId);
    }

    public void clear() {
        mCachedTransmitTask.clear();
    }
}
