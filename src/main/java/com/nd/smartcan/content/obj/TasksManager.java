/*
 * Reads persisted task records through TaskOrmDao and turns them into TaskInfo objects, adjusting
 * the status when a record says processing but the DataTransfer engine no longer knows the task.
 * stop deletes the record first and then forces the transfer to stop; pause only forces the stop
 * and leaves the record in place. A lazily built singleton is the shared entry point for the
 * instance queries.
 */
package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.DataTransfer;

import java.util.ArrayList;
import java.util.List;

public class TasksManager {
	private static volatile TasksManager instance;

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads without locking on every call.
     */
    public static TasksManager getInstance() {
        if (instance == null) {
            synchronized (TasksManager.class) {
                if (instance == null) {
                    instance = new TasksManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 根据serviceName查询所有关联的任务
     *
     * @param serviceName 服务名
     * @return 所有关联的TaskInfo，没有记录时返回null
     */
    protected List<TaskInfo> getTasks(String serviceName) {
    	List<TaskRecord> list = TaskOrmDao.queryTasks(serviceName);

        // Both a null and an empty DAO result yield null, not an empty list, so callers must
        // null-check.
        if (list != null && list.size() > 0) {
        	List<TaskInfo> taskEntitys = new ArrayList<TaskInfo>();
            for (int i = 0; i < list.size(); i++) {
                taskEntitys.add(taskRecordToTaskInfo(list.get(i)));
            }
            return taskEntitys;
        }
        return null;

    }
    
    /**
     * Same conversion as the one-argument overload, limited to the from/to range that
     * TaskOrmDao.queryTasks applies.
     */
    protected List<TaskInfo> getTasks(String serviceName,int from,int to){
    	List<TaskRecord> list = TaskOrmDao.queryTasks(serviceName,from,to);
        if (list != null && list.size() > 0) {
        	List<TaskInfo> taskEntitys = new ArrayList<TaskInfo>();
            for (int i = 0; i < list.size(); i++) {
                taskEntitys.add(taskRecordToTaskInfo(list.get(i)));
            }
            return taskEntitys;
        }
        return null; 
    }

    /**
     * Looks up by task id and task type together; returns null when no record matches.
     */
    protected TaskInfo getTaskInfo(String uuid, int taskType) {
    	TaskRecord taskRecord = TaskOrmDao.queryByTaskId(uuid, taskType);

        if (taskRecord != null) {
            return  taskRecordToTaskInfo(taskRecord);
        }
        return null;
    }
    
    /**
     * Looks up by task id alone, without a task type filter; null when nothing is stored.
     */
    protected TaskInfo getTaskInfo(String uuid) {
    	TaskRecord taskRecord = TaskOrmDao.queryByTaskId(uuid);

        if (taskRecord != null) {
            return  this.taskRecordToTaskInfo(taskRecord);
        }
        return null;
    }
    
    private TaskInfo taskRecordToTaskInfo(TaskRecord taskRecord) {
    	TaskInfo taskInfo = null;
    	if (taskRecord != null) {
    		taskInfo = new TaskInfo();
    		// Asks the transfer engine once per converted record, so listing N tasks costs N
    		// isTaskExist calls.
    		boolean taskExist = DataTransfer.getInstance().isTaskExist(taskRecord.getTaskId());
    		// 记录为处理中(4)但任务已不存在时，视为出错(5)
    		if (taskRecord.getStatus() == 4 && !taskExist) {
    			taskInfo.setStatus(5);
    		} else {
    			// Any other status, or status 4 while the engine still has the task, is copied
    			// unchanged.
    			taskInfo.setStatus(taskRecord.getStatus());
    		}
    		taskInfo.setTaskId(taskRecord.getTaskId());
    		taskInfo.setTaskType(taskRecord.getTaskType());
    		taskInfo.setServiceName(taskRecord.getServiceName());
    		taskInfo.setDentryId(taskRecord.getDentryId());
    		taskInfo.setRemotePath(taskRecord.getRemotePath());
    		taskInfo.setLocalFilePath(taskRecord.getLocalFilePath());
    		taskInfo.setLocalTmpFilePath(taskRecord.getLocalTmpFilePath());
    		taskInfo.setSignType(taskRecord.getSignType());
    		taskInfo.setSign(taskRecord.getSign());
    		taskInfo.setTotalLength(taskRecord.getTotalLength());
    		taskInfo.setProcessedLength(taskRecord.getProcessedLength());
    		taskInfo.setThumbSize(taskRecord.getThumbSize());
    		taskInfo.setTag(taskRecord.getTag());
    		taskInfo.setAuthType(taskRecord.getAuthType());
    		taskInfo.setErrorInfo(taskRecord.getErrorInfo());
    		taskInfo.setLastModify(taskRecord.getLastModify());
    		taskInfo.setScope(taskRecord.getScope());
    	}
    	// Stays null when the record is null.
    	return taskInfo;
    }
    
    /**
     * 根据taskId删除对应的任务和记录
     *
     * @param taskId 任务ID
     * @return 停止结果
     */
	protected static boolean stop(String taskId) {
		// 删除数据库记录
		TaskOrmDao.delete(taskId);

		// 通知内部停止下载
		return DataTransfer.getInstance().forceStop(taskId, true);
	}

    /**
     * 根据taskId暂停对应的任务,不删除记录
     *
     * @param taskId 任务ID
     * @return 暂停结果
     */
    protected static boolean pause(String taskId) {
        // 通知内部停止下载
        return DataTransfer.getInstance().forceStop(taskId, false);
    }
}
