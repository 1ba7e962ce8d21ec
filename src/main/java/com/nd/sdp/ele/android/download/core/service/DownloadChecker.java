/*
 * Filters a caller's list of task ids in place before a continue, pause, re-download or delete
 * operation. Each id is looked up through DownloadTaskDao and dropped when no task exists. For
 * continue it is also dropped when the task is completed, and for pause when the task is already
 * paused. A null or empty list is left alone; otherwise the list must be modifiable, and the
 * caller acts on whichever ids remain.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.util.Iterator;
import java.util.List;

/**
 * Holds only static filters; the private constructor keeps it from being instantiated.
 */
class DownloadChecker {

    private DownloadChecker() {
    }

    /**
     * 检查可执行继续操作的任务，过滤掉：
     * 1. 不存在的任务
     * 2. 已经完成下载的任务
     */
    public static void checkTaskToContinue(List<Long> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            return;
        }

        // Removal goes through the iterator so the list can shrink while it is walked; calling the
        // list's own remove inside the loop would fail on fail-fast lists such as ArrayList.
        Iterator<Long> taskIdIterator = taskIds.iterator();
        while (taskIdIterator.hasNext()) {
            DownloadTask task = DownloadTaskDao.getTask(taskIdIterator.next());
            if (task == null || task.isCompleted()) {
                taskIdIterator.remove();
            }
        }
    }

    /**
     * 检查可执行暂停操作的任务, 过滤掉：
     * 1. 不存在的任务
     * 2. 已暂停的任务
     */
    public static void checkTaskToPause(List<Long> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            return;
        }

        Iterator<Long> taskIdIterator = taskIds.iterator();
        while (taskIdIterator.hasNext()) {
            DownloadTask task = DownloadTaskDao.getTask(taskIdIterator.next());
            if (task == null || task.isPause()) {
                taskIdIterator.remove();
            }
        }
    }

    /**
     * 检查可以执行重新下载操作的任务, 任务不存在时过滤掉
     */
    public static void checkTaskToReDownload(List<Long> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            return;
        }

        Iterator<Long> taskIdIterator = taskIds.iterator();
        while (taskIdIterator.hasNext()) {
            DownloadTask task = DownloadTaskDao.getTask(taskIdIterator.next());
            // Completed tasks are kept here, since a re-download only needs the task record to
            // exist.
            if (task == null) {
                taskIdIterator.remove();
            }
        }
    }

    /**
     * 检查可以执行删除操作的任务, 任务不存在时过滤掉
     */
    public static void checkTaskToDelete(List<Long> taskIds) {
        if (taskIds == null || taskIds.isEmpty()) {
            return;
        }

        Iterator<Long> taskIdIterator = taskIds.iterator();
        while (taskIdIterator.hasNext()) {
            DownloadTask task = DownloadTaskDao.getTask(taskIdIterator.next());
            if (task == null) {
                taskIdIterator.remove();
            }
        }
    }
}
