/*
 * Static query and update helpers over the DBFlow tables for download tasks and their resources.
 * Reads go through SQLite.select builders. Changes that touch several rows, such as resetting one
 * task or pausing running tasks, run inside DbflowBrite transactions on "hy_download", so a task
 * and its resources change together. The remaining helpers look for a different resource with the
 * same local path or md5, always excluding a given id.
 */
package com.nd.sdp.ele.android.download.core.data.loader;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource_Table;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

public class DownloadTaskDao {

    private DownloadTaskDao() {
    }


    /**
     * Looks the task up by its primary key _id and returns null when no row matches.
     */
    public static DownloadTask getTask(long taskId) {
        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table._id.eq(taskId))
                .querySingle();
    }

    /**
     * A null extraData returns every task; otherwise only tasks whose extraData equals it exactly
     * are returned.
     */
    public static List<DownloadTask> getTasks(String extraData) {
        if (extraData == null) {
            return SQLite.select()
                    .from(DownloadTask.class)
                    .queryList();
        }
        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.eq(extraData))
                .queryList();
    }

    /**
     * Only a null array takes the unfiltered branch; a call with no arguments passes an empty
     * array, not null, and goes to where with zero conditions.
     */
    public static List<DownloadTask> getTasksByConditions(SQLCondition... sqlConditions) {
        if (sqlConditions == null) {
            return SQLite.select()
                    .from(DownloadTask.class)
                    .queryList();
        }
        return SQLite.select()
                .from(DownloadTask.class)
                .where(sqlConditions)
                .queryList();
    }


    /**
     * Resets a task to its undownloaded state: status undefined, progress 0, file size -2, and
     * every repository marked unconsumed. Resources tied to a repository are deleted outright,
     * while the others are kept but lose their status, local path and progress. An unknown id does
     * nothing.
     */
    public static void clearResource(long taskId) {
        final DownloadTask downloadTask = getTask(taskId);
        if (downloadTask != null) {
            final List<ResourceRepository> repositories = downloadTask.getRepositories();
            final List<DownloadResource> resources = downloadTask.getResources();
            // One transaction keeps the task, its repositories and its resources from being left
            // half reset if a step fails.
            DbflowBrite.transaction("hy_download", () -> {
                downloadTask.setStatus(DownloadStatus.STATUS_UNDEFINED);
                downloadTask.setProgress(0);
                downloadTask.setFileSize(-2L);
                downloadTask.update();

                for (ResourceRepository repository : repositories) {
                    repository.setConsume(false);
                    repository.update();
                }

                for (DownloadResource resource : resources) {
                    if (resource.getRepository() != null) {
                        resource.delete();
                    } else {
                        resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
                        resource.setLocalPath(null);
                        resource.setProgress(0);
                        resource.update();
                    }
                }
            });
        }
    }


    /**
     * Loads the row first and calls delete on the loaded model; an unknown id is a no-op.
     */
    public static void deleteTask(long taskId) {
        DownloadTask downloadTask = new Select().from(DownloadTask.class).where(DownloadTask_Table._id
                .eq(taskId)).querySingle();
        if (downloadTask != null) {
            downloadTask.delete();
        }
    }

    /**
     * Re-reads the task by its id instead of deleting the given instance, so only the stored row
     * for that id is removed.
     */
    public static void deleteTask(DownloadTask downloadTask) {
        if (downloadTask != null) {
            deleteTask(downloadTask.getTaskId());
        }
    }


    public static void pauseAllDownloadingTask() {
        pauseAllDownloadingTask(DownloadStatus.STATUS_PAUSE);
    }

    /**
     * Uses the shutdown-specific pause status, so the stored status records a different cause than
     * a plain pause.
     */
    public static void shutdownAllDownloadingTask() {
        pauseAllDownloadingTask(DownloadStatus.STATUS_PAUSE_FOR_SHUTDOWN);
    }

    /**
     * Sets the given status on every running task and on each running resource of those tasks. A
     * task that is not running is left alone even if some of its resources still report running.
     */
    private static void pauseAllDownloadingTask(final DownloadStatus downloadStatus) {
        DbflowBrite.transaction("hy_download", () -> {
            final List<DownloadTask> tasks = getTasks(null);
            for (DownloadTask task : tasks) {
                if (task.getStatus().isRunning()) {
                    task.setStatus(downloadStatus);
                    task.update();

                    for (DownloadResource resource : task.getResources()) {
                        if (resource.getStatus().isRunning()) {
                            resource.setStatus(downloadStatus);
                            resource.update();
                        }
                    }
                }
            }
        });
    }

    /***
     * 查找具有相同本地路径的文件
     *
     * @param originId  原始资源的ID
     * @param localPath 原始资源的保存路径
     * @return 是否存在
     */
    public static boolean containsOtherResource(long originId, String localPath) {
        // True if any resource other than originId already uses this local path, whatever its
        // status.
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(originId))
                .and(DownloadResource_Table.localPath.eq(localPath))
                .hasData();
    }

    /**
     * Same test as containsOtherResource, but only resources with completed status count.
     */
    public static boolean containsOtherCompleteResource(long originId, String localPath) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(originId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.localPath.eq(localPath))
                .hasData();
    }

    /**
     * Returns one matching completed resource, or null; with several matches, the query sets no
     * order for which one comes back.
     */
    public static DownloadResource getOtherCompleteResource(long originId, String localPath) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(originId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.localPath.eq(localPath))
                .querySingle();
    }

    /**
     * The md5 is lower-cased before matching, so only stored values in lower case can match. A
     * null md5 throws NullPointerException here.
     */
    public static DownloadResource getOtherCompleteResourceWithMd5(long originId, String md5) {
        return SQLite.select()
                .from(DownloadResource.class)
                .where(DownloadResource_Table._id.isNot(originId))
                .and(DownloadResource_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .and(DownloadResource_Table.md5.eq(md5.toLowerCase()))
                .querySingle();
    }
}
