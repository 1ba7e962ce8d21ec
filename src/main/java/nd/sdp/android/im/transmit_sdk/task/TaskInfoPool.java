/*
 * Process-wide enum singleton that caches one ITransmitTaskInfo per task id in a
 * ConcurrentHashMap, so callers share one info object per task. getTransmitInfo checks the cache,
 * then loads the CS record, builds an info object of the matching type and caches it. The list
 * queries translate CS results fresh and leave the cache untouched. Entries leave only through
 * removeTransmitInfo or clear.
 */
package nd.sdp.android.im.transmit_sdk.task;

import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.query.QueryHelper;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * 用来储存TransmitInfo对象的对象池 1.管理CS层返回的对象，避免内存泄漏\初始化开销\二次校验 2.使用ConcurrentHashMap防止同步问题
 */
public enum TaskInfoPool {
    INSTANCE;

    // 从CS层查询到的TaskInfo实体，持久性保存
    // 所有操作之前都要先查询，确保只有一份数据，防止重复同步
    private final ConcurrentHashMap<String, ITransmitTaskInfo> mCachedTransmitInfo
            = new ConcurrentHashMap<>();

    public void clear() {
        mCachedTransmitInfo.clear();
    }

    public void putTransmitInfo(String taskId, ITransmitTaskInfo data) {
        if (taskId == null || data == null) {
            return;
        }
        // First writer wins: an existing entry is never replaced, so to store a new object for an
        // id, call removeTransmitInfo first.
        if (mCachedTransmitInfo.containsKey(taskId)) {
            // 已经存储过了，不要重复Put
            return;
        }
        mCachedTransmitInfo.putIfAbsent(taskId, data);
    }

    public void removeTransmitInfo(String taskId) {
        if (taskId == null) {
            return;
        }
        mCachedTransmitInfo.remove(taskId);
    }

    public List<ITransmitTaskInfo> getTransmitInfos(String tag) {
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(tag);
        return TransmitSdkTool.translate(taskInfos);
    }

    public List<ITransmitTaskInfo> getTransmitInfos(String tag, int status, int type) {
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(tag, status, type);
        return TransmitSdkTool.translate(taskInfos);
    }

    /**
     * Returns null when the id is neither cached nor known to the CS layer; the cast to T is
     * unchecked, so a wrong T fails where the caller assigns the result.
     */
    public <T extends ITransmitTaskInfo> T getTransmitInfo(String taskId) {
        T cached = getTransmitInfoFromCache(taskId);
        if (cached != null) {
            return cached;
        } else {
            TaskInfo taskInfo = QueryHelper.getTaskInfo(taskId);
            if (taskInfo != null) {
                ITransmitTaskInfo transmitTaskInfo = TransmitTaskInfo
                        .createByType(taskInfo.getTaskType());
                ((TransmitTaskInfo) transmitTaskInfo).initFromTaskInfo(taskInfo);
                // Another thread may have cached the same id between the lookup and this put;
                // returning its object keeps a single shared instance per id.
                ITransmitTaskInfo existing = mCachedTransmitInfo.putIfAbsent(taskId, transmitTaskInfo);
                return ((T) (existing != null ? existing : transmitTaskInfo));
            } else {
                return null;
            }
        }
    }

    public <T extends ITransmitTaskInfo> T getTransmitInfoFromCache(String taskId) {
        if (taskId == null) {
            return null;
        } else {
            return ((T) mCachedTransmitInfo.get(taskId));
        }
    }

}
